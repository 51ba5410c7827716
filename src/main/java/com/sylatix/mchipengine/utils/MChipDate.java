package com.sylatix.mchipengine.utils;

import java.util.Locale;

/**
 * A date as EMV data holds it: YYMMDD, two decimal digits each, written as hex text of the
 * BCD bytes.
 */
public final class MChipDate {

    private final int year;
    private final int month;
    private final int day;

    public MChipDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public String toHexString() {
        return String.format(Locale.ROOT, "%02d%02d%02d", year % 100, month, day);
    }
}
