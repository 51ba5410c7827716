/*
 * Static helpers for ISO-style timestamps that carry a colon in the zone offset, for card expiry
 * checks against the current month, and for small epoch-time comparisons.
 */
package com.sybetra.mtp;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

class DateUtils {

    /**
     * The pattern's Z expects an offset such as +0100, so the last colon is removed first: +01:00
     * becomes +0100. A value with no colon in its offset loses a colon from the time part instead
     * and then fails to parse. Strict parsing rejects out-of-range fields, only years 1000 to 9999
     * pass, and any ParseException yields false. value must not be null.
     */
    public static boolean isValidTimestamp(final String value) {

        final DateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                Locale.getDefault());
        isoDateFormat.setLenient(false);

        String modifiedValue = value;
        final int trailingColon = value.lastIndexOf(':');
        if (trailingColon != -1) {
            modifiedValue = value.substring(0, trailingColon) + value.substring(trailingColon + 1);
        }

        try {
            final Date date = isoDateFormat.parse(modifiedValue);

            final Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            final int year = calendar.get(Calendar.YEAR);

            // Check that the year is not too big or small, e.g.08
            if (year > 999 && year < 10000) {
                return true;
            }

        }
        catch (ParseException e) {
        }
        return false;
    }

    public static Date parseDate(String value) {
        return DateUtils2.parseDate(value);
    }

    /**
     * Compares in whole seconds, because the division truncates the current millisecond count.
     */
    public static boolean isInFuture(long epochSeconds) {
        return epochSeconds > System.currentTimeMillis() / 1000;
    }

    /**
     * The argument goes to new Date, which reads it as milliseconds since the epoch. A colon is
     * inserted before the last two characters of the offset, so +0100 becomes +01:00, the form
     * isValidTimestamp accepts.
     */
    public static String formatIsoTimestamp(long nanosec) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());

        String formatted = df.format(new Date(nanosec)); // .SSSZ
        int len = formatted.length();
        return formatted.substring(0, len - 2) + ":" + formatted.substring(len - 2, len);
    }

    /**
     * monthStr is 1-based and becomes Calendar's 0-based month, and yearStr is compared with the
     * current year modulo 100. When the years match and the expiry month is the current month, the
     * result is true with checkMonthBeforeExpiry false and false with it true. The flag therefore
     * treats a card as expired one month early.
     */
    public static boolean isNotExpired(int monthStr, int yearStr, boolean checkMonthBeforeExpiry) {
        int month = monthStr - 1;

        Calendar currentCal = Calendar.getInstance();

        int currentMonth = currentCal.get(Calendar.MONTH);
        int currentYear = currentCal.get(Calendar.YEAR);

        int currentTwoDigitYear = currentYear % 100;

        if (yearStr > currentTwoDigitYear) {
            return true;
        }
        else if (yearStr < currentTwoDigitYear) {
            return false;
        }

        if (!checkMonthBeforeExpiry) {
            if (month < currentMonth) {
                return false;
            }
            return true;
        }
        else {
            if (month <= currentMonth) {
                return false;
            }
            return true;
        }
    }

    /**
     * True when epochMillis lies no more than the given number of seconds before now, and also for
     * any time in the future.
     */
    public static boolean isWithinSeconds(long epochMillis, int seconds) {
        return (System.currentTimeMillis() - (seconds * 1000)) <= epochMillis;
    }

    public static Date toDate(long epochMillis) {
        return new Date(epochMillis);
    }

    /**
     * Only a one-character value is padded, so 5 becomes 05; an empty or longer string is returned
     * unchanged.
     */
    public static String padTwoDigits(String value) {
        if (value.length() == 1) {
            return "0" + value;
        }
        return value;
    }
}
