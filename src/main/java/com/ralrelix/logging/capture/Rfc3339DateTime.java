/*
 * Formats epoch milliseconds as RFC 3339 style text in the default zone (local), at a fixed offset
 * (zoned) or in UTC (zulu), and parses such text back. Each formatter writes the date and time
 * fields, or a fixed sentinel for Long.MAX_VALUE and for negative input, then appends the zone
 * suffix. The separators are a lowercase t and z, and parse also accepts them in upper case.
 * Shorter overloads default to the current time, to seconds times 1000, or to no milliseconds.
 */
package com.ralrelix.logging.capture;

import java.util.Calendar;
import java.util.TimeZone;

public class Rfc3339DateTime {
    
    public static String local() {
        return local(now());
    }

    public static String local(int seconds) {
        return local((long)seconds * 1000);
    }

    public static String local(long millis) {
        return local(millis, false);
    }

    /**
     * Even for a sentinel the offset suffix is appended, taken from the default zone's offset at
     * that instant, so daylight saving is reflected.
     */
    public static String local(long millis, boolean ms) {
        TimeZone zone = TimeZone.getDefault();
        Calendar cal = Calendar.getInstance(zone);
        cal.setTimeInMillis(millis);
        StringBuilder sb = new StringBuilder();

        if (millis == Long.MAX_VALUE) {
            forever(sb, ms);
        } else if (millis < 0) {
            prior(sb, ms);
        } else {
            fields(sb, cal, ms);
        }

        offset(sb, millis, zone);
        return sb.toString();
    }
    
    public static String zoned(long millis, int offset) {
        return zoned(millis, offset, false);
    }

    /**
     * Shifting the instant by the offset and reading the fields in UTC gives the wall-clock time
     * at that offset; the sentinel checks still use the unshifted millis.
     */
    public static String zoned(long millis, int offset, boolean ms) {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        Calendar cal = Calendar.getInstance(tz);
        cal.setTimeInMillis(millis + offset);
        StringBuilder sb = new StringBuilder();

        if (millis == Long.MAX_VALUE) {
            forever(sb, ms);
        } else if (millis < 0) {
            prior(sb, ms);
        } else {
            fields(sb, cal, ms);
        }

        offset(sb, offset);
        return sb.toString();
    }
    
    protected static void offset(StringBuilder sb, long time, TimeZone tz) {
        int offset = tz.getOffset(time);           
         offset(sb, offset);
    }

    /**
     * Writes the millisecond offset as signed hours and minutes: -19800000 gives a minus sign, 5
     * hours and 330 % 60 = 30 minutes, so -05:30.
     */
    private static void offset(StringBuilder sb, int offset) {
        if (offset < 0) {
        	sb.append('-');
            offset = -offset;
        } else
        	sb.append('+');
        number(sb, offset / 1000 / 60 / 60, 2);
        sb.append(':');
        number(sb, offset / 1000 / 60 % 60, 2);
    }

	public static String zulu() {
        return zulu(now());
    }

    public static String zulu(int seconds) {
        return zulu((long)seconds * 1000);
    }

    public static String zulu(long millis) {
        return zulu(millis, false);
    }

    public static String zulu(long millis, boolean ms) {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        Calendar cal = Calendar.getInstance(utc);
        cal.setTimeInMillis(millis);
        StringBuilder sb = new StringBuilder();

        if (millis == Long.MAX_VALUE) {
            forever(sb, ms);
        } else if (millis < 0) {
            prior(sb, ms);
        } else {
            fields(sb, cal, ms);
        }

        sb.append("z");
        return sb.toString();
    }

    protected static void fields(StringBuilder sb, Calendar cal, boolean ms) {
        number(sb, cal.get(Calendar.YEAR), 4);
        sb.append('-');
        number(sb, cal.get(Calendar.MONTH) + 1, 2);
        sb.append('-');
        number(sb, cal.get(Calendar.DAY_OF_MONTH), 2);
        sb.append('t');
        number(sb, cal.get(Calendar.HOUR_OF_DAY), 2);
        sb.append(':');
        number(sb, cal.get(Calendar.MINUTE), 2);
        sb.append(':');
        number(sb, cal.get(Calendar.SECOND), 2);

        if (ms) {
        	sb.append('.');
            number(sb, cal.get(Calendar.MILLISECOND), 3);
        }
    }

    protected static void forever(StringBuilder sb, boolean ms) {
    	sb.append("9999-12-31t23:59:59");
        if (ms) {
        	sb.append(".999");
        }
    }

    protected static void prior(StringBuilder sb, boolean ms) {
    	sb.append("0000-01-01t00:00:00");
        if (ms) {
        	sb.append(".000");
        }
    }

    /**
     * Left-pads with zeros to a width of at most 4, so 7 at width 3 becomes 007; a value with more
     * digits than the width becomes that many dashes, so 12345 at width 4 becomes ----.
     */
    protected static void number(StringBuilder sb, int i, int length) {
        String s = Integer.toString(i);

        if (s.length() > length) {
        	sb.append("------------".substring(0, length));
        } else {
        	sb.append("0000".substring(0, length - s.length()));
        	sb.append(s);
        }
    }

    protected static long now() {
        return System.currentTimeMillis();
    }

    public static long parse(String t) {
        t = t.trim();
        // Only lengths 20 (z), 24 (fraction, z), 25 (numeric offset) and 29 (fraction, numeric
        // offset) are accepted, with separators at these fixed positions; anything else returns 0.
        if ((t.length() == 25 || t.length() == 29 || t.length() == 20 || t.length() == 24) && t.charAt(4) == '-' && t.charAt(7) == '-'
                && (t.charAt(10) == 't' || t.charAt(10) == 'T') && t.charAt(13) == ':' && t.charAt(16) == ':') {
            int year = Integer.parseInt(t.substring(0, 4));
            int month = Integer.parseInt(t.substring(5, 7));
            int day = Integer.parseInt(t.substring(8, 10));
            int hour = Integer.parseInt(t.substring(11, 13));
            int minute = Integer.parseInt(t.substring(14, 16));
            int second = Integer.parseInt(t.substring(17, 19));
            int msecond;
            long offset;

            // A dot at index 19 means three fractional digits follow, which moves the zone
            // designator from index 19 to 23.
            if (t.charAt(19) == '.') {
                msecond = Integer.parseInt(t.substring(20, 23));
                if (t.charAt(23) == 'z' || t.charAt(23) == 'Z') {
                    offset = 0;
                } else {
                    int hr = Integer.parseInt(t.substring(23, 26));
                    int mn = Integer.parseInt(t.substring(27, 29));
                    // The minutes share the sign of the whole offset
                    if (t.charAt(23) == '-') {
                        mn = -mn;
                    }
                    // For +05:30, hr is 5 and mn is 30, giving 19800000; for -05:30 both parts are
                    // negative, giving -19800000.
                    offset = (hr * 60 + mn) * 60 * 1000L;
                }
            } else {
                msecond = 0;
                if (t.charAt(19) == 'z' || t.charAt(19) == 'Z') {
                    offset = 0;
                } else {
                    int hr = Integer.parseInt(t.substring(19, 22));
                    int mn = Integer.parseInt(t.substring(23, 25));
                    // The minutes share the sign of the whole offset
                    if (t.charAt(19) == '-') {
                        mn = -mn;
                    }
                    offset = (hr * 60 + mn) * 60 * 1000L;
                }
            }

            TimeZone utc = TimeZone.getTimeZone("UTC");
            Calendar cal = Calendar.getInstance(utc);
            // Every field down to milliseconds is set, so nothing remains of the current time that
            // getInstance starts from.
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month - 1);
            cal.set(Calendar.DATE, day);
            cal.set(Calendar.HOUR_OF_DAY, hour);
            cal.set(Calendar.MINUTE, minute);
            cal.set(Calendar.SECOND, second);
            cal.set(Calendar.MILLISECOND, msecond);

            // The fields were read as UTC wall time, so subtracting the offset gives the true
            // instant: a +05:30 time lies 19800000 ms earlier in UTC.
            return cal.getTimeInMillis() - offset;
        } else
            return 0;
    }

    /**
     * Prints the current time raw, as local and UTC text, and the local form of the forever
     * sentinel.
     */
    public static void main(String[] args) {
        System.out.println(now());
        System.out.println(local(now()));
        System.out.println(zulu(now()));
        System.out.println(local(Long.MAX_VALUE));
    }
}
