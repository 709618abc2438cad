/*
 * Stand-in for the commerce SDK's receiver of a command's result or failure.
 */
package com.rallelio.sdk.internal.core;

public interface FailableReceiver<T> {

    void onResult(T result);

    void onError(Throwable error);
}
