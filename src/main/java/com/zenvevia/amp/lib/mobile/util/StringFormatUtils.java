/*
 * Formats a byte count as a readable size string in binary units, from KB up to TB.
 */
package com.zenvevia.amp.lib.mobile.util;

public final class StringFormatUtils {
  private StringFormatUtils() {

  }

  public static String getBytesString(final long bytes, final boolean higherPrecision) {
    final String[] suffix = new String[] { "KB", "MB", "GB", "TB" };
    double sizeLeft = bytes;

    for (int i = 0; i < suffix.length; i++) {
      sizeLeft /= 1024;
      // The first unit whose value falls below 512 is used, so 614400 bytes gives 600 KB, which is
      // not below 512, then 0.59 MB.
      if (sizeLeft < 512) {
        return higherPrecision ? String.format("%.2f %s", sizeLeft, suffix[i]) : String.format("%d %s", Math.round(sizeLeft), suffix[i]);
      }
    }

    return "\u221E"; // Infinity symbol
  }
}
