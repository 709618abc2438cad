/*
 * Stand-in for the beacon SDK's REST callback: told once, with the parsed response or the failure.
 */
package com.ralrelix.internal.rest.context;

public interface RestCallback<T> {

    void onSuccess(T response);

    /** statusCode is 0 when no HTTP answer came (a network error). */
    void onFailure(int statusCode, String message);
}
