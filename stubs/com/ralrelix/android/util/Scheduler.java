/*
 * Stand-in for the beacon SDK's scheduler; the fragments only hand it to their Job.
 */
package com.ralrelix.android.util;

public class Scheduler {
}
