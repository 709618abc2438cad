/*
 * Reports whether Google Play services are usable on this device, treating any result other than
 * ConnectionResult.SUCCESS as unavailable.
 */
package com.zenvevia.amp.lib.mobile.util;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GoogleApiUtils {
  public static boolean isGooglePlayServicesAvailable(final Context context) {
    return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
  }
}
