/*
 * Stand-in for the beacon SDK's blocking REST callback: await() waits for the answer and gives the
 * response, or null after a failure.
 */
package com.ralrelix.internal.callback;

import com.ralrelix.internal.rest.context.RestCallback;
import com.ralrelix.internal.sync.BlockingResult;

public class BlockingCallback<T> implements RestCallback<T> {

    private final BlockingResult<T> result = new BlockingResult<T>();

    @Override
    public void onSuccess(T response) {
        result.set(response);
    }

    @Override
    public void onFailure(int statusCode, String message) {
        result.set(null);
    }

    public T await() throws InterruptedException {
        return result.await();
    }
}
