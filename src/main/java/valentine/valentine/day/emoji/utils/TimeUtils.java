/*
 * Formats the current moment as separate date and time strings and measures the hours since such a
 * pair, all in the device's default time zone.
 */
package valentine.valentine.day.emoji.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date and time stored when a rewarded ad is watched, and the hours passed since.
 */
public final class TimeUtils {

    public static String getCurrentDate() {
        // Locale.US keeps the digits ASCII so getHoursSince can parse them back whatever the
        // device language.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * Hours from the stored date and time to now. A value that was never stored (the "0"
     * defaults) counts as infinitely long ago.
     */
    public static double getHoursSince(String date, String time) {
        try {
            Date then = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date + " " + time);
            // Fractional hours; example: a pair from 25 hours ago gives 25.0, which passes the
            // callers' > 24 test.
            return (new Date().getTime() - then.getTime()) / 3600000.0;
        } catch (ParseException e) {
            return Double.POSITIVE_INFINITY;
        }
    }
}
