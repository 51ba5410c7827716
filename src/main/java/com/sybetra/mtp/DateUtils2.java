/*
 * Parses timestamp strings against a fixed list of UTC patterns and formats dates with one shared
 * millisecond-precision formatter; isDateInFuture builds on parseDate.
 */
package com.sybetra.mtp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

class DateUtils2
{

    /**
     * Tried in this order, and the first that parses wins: a string with no fraction matches the
     * first entry, and one with milliseconds falls through to the later ones.
     */
    private final static String[] DATE_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    };

    private final static SimpleDateFormat isoFormat;
    static {
        isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.ENGLISH);
    }

    public static boolean isDateInFuture(String date) {
        if (date != null && date.length() != 0)
        {
            Date parsedDate = parseDate(date);
            if (parsedDate != null) {
                // True when the parsed time is now or later; null, empty or unparsable input gives
                // false.
                return new Date(System.currentTimeMillis()).compareTo(parsedDate) <= 0;
            }
        }
        return false;
    }

    public static Date parseDate(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (String pattern : DATE_PATTERNS) {
            sdf.applyPattern(pattern);
            try {
                return sdf.parse(dateString);
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    /**
     * Synchronized because isoFormat is shared and SimpleDateFormat is not thread-safe; parseDate
     * makes its own formatter instead.
     */
    public static synchronized String formatDate(Date date)
    {
        return date == null ? null : isoFormat.format(date);
    }
}
