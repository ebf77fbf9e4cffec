package com.alviren.step.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the step counter.
 */
public class Utils {

    /**
     * Formats a time in milliseconds with the given pattern, e.g. "yyyy-MM-dd" gives the day key
     * under which steps are stored.
     */
    public static String formatUTC(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(new Date(millis));
    }
}
