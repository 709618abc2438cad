/*
 * Stand-in for Google Play services' tasks API (not served by a registry; it needs the device's
 * Play services). The stand-in's work runs at once, so a Task is already complete when it is
 * handed out: a success listener is called right away with the result.
 */
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public TResult getResult() {
        return result;
    }

    public boolean isSuccessful() {
        return true;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        listener.onSuccess(result);
        return this;
    }
}
