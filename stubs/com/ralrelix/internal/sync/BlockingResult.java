/*
 * Stand-in for the beacon SDK's blocking result: await() waits until a value is set.
 */
package com.ralrelix.internal.sync;

import java.util.concurrent.CountDownLatch;

public class BlockingResult<T> {

    private final CountDownLatch done = new CountDownLatch(1);
    private volatile T value;

    public void set(T value) {
        this.value = value;
        done.countDown();
    }

    public T await() throws InterruptedException {
        done.await();
        return value;
    }
}
