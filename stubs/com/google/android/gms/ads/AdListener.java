/*
 * Stand-in for Google Play services' ads SDK (not served by a registry; it needs the device's
 * Play services and an ad server). Receives the outcome of an ad request.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
