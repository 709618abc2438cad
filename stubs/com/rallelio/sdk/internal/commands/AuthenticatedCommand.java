/*
 * Stand-in for the commerce SDK's base of commands that need the app's credentials: execute()
 * fails while the API has no application id; run() hands the result or failure to the receiver.
 */
package com.rallelio.sdk.internal.commands;

import android.text.TextUtils;

import com.rallelio.sdk.internal.api.ButtonApi;
import com.rallelio.sdk.internal.core.FailableReceiver;
import com.rallelio.sdk.internal.core.Storage;

public abstract class AuthenticatedCommand<T> {

    protected final ButtonApi mApi;
    protected final Storage mStorage;
    private final FailableReceiver<T> mReceiver;

    public AuthenticatedCommand(ButtonApi api, Storage storage, FailableReceiver<T> receiver) {
        mApi = api;
        mStorage = storage;
        mReceiver = receiver;
    }

    public T execute() throws Exception {
        if (TextUtils.isEmpty(mApi.getApplicationId())) {
            throw new IllegalStateException("No application id to authenticate with");
        }
        return null;
    }

    /** Commands with the same key do the same work. */
    public abstract String key();

    public void run() {
        try {
            mReceiver.onResult(execute());
        } catch (Exception e) {
            mReceiver.onError(e);
        }
    }
}
