/*
 * Stand-in for the beacon SDK's push message that carries communications (not served).
 */
package com.ralrelix.android;

public class Push {
}
