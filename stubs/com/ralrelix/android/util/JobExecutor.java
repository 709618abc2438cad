/*
 * Stand-in for the beacon SDK's job executor; the fragments only hand it to their Job.
 */
package com.ralrelix.android.util;

public class JobExecutor {
}
