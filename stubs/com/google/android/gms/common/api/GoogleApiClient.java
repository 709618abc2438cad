/*
 * Stand-in for Google Play services' API client type (not served by a registry). The callers only
 * hold a reference of this type.
 */
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
