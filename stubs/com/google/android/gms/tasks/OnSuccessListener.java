/*
 * Stand-in for Google Play services' tasks API (not served by a registry; it needs the device's
 * Play services). Called back with the result of a successful Task.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
