/*
 * Maps ISO 4217 numeric currency codes, held as three-character zero-padded strings, to alphabetic
 * codes through a static lookup table filled once at class load, and builds java.util.Currency
 * objects from them. getCurrencyByNumericCode turns the number into a key, looks it up with
 * getAlphaCode and passes the result to Currency.getInstance, returning null when there is no
 * entry or the JDK rejects the code. toMajorUnits converts an amount in minor units to major units
 * using the currency's default fraction digits. The single enum constant carries no state; every
 * member is static.
 */
package com.sybetra.mtp;

import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Utility for creating {@link Currency} instances based on their 3-digit ISO 4217 code.
 */
enum CurrencyCodes {
    /**
     * Lone constant; every member below is static, so callers use the type itself rather than
     * INSTANCE.
     */
    INSTANCE;

    /**
     * Keys must match exactly, leading zeros included: "008" is present but "8" is not. The
     * HashMap is written only in the static initializer below and read without locking afterwards,
     * which relies on class initialization completing before any static method runs.
     */
    private static Map<String, String> numericToAlphaCode = new HashMap<>();

    static {
        // Put order does not affect lookups; a key repeated in this block would keep only its last
        // value.
        numericToAlphaCode.put("971", "");
        numericToAlphaCode.put("978", "");
        numericToAlphaCode.put("008", "ALL");
        numericToAlphaCode.put("012", "");
        numericToAlphaCode.put("840", "");
        numericToAlphaCode.put("973", "");
        numericToAlphaCode.put("951", "");
        numericToAlphaCode.put("032", "");
        numericToAlphaCode.put("051", "");
        numericToAlphaCode.put("533", "");
        numericToAlphaCode.put("036", "");
        numericToAlphaCode.put("944", "");
        numericToAlphaCode.put("044", "");
        numericToAlphaCode.put("048", "");
        numericToAlphaCode.put("050", "");
        numericToAlphaCode.put("052", "");
        numericToAlphaCode.put("974", "");
        numericToAlphaCode.put("084", "");
        numericToAlphaCode.put("952", "");
        numericToAlphaCode.put("060", "");
        numericToAlphaCode.put("064", "BTN");
        numericToAlphaCode.put("356", "");
        numericToAlphaCode.put("068", "");
        numericToAlphaCode.put("984", "");
        numericToAlphaCode.put("977", "");
        numericToAlphaCode.put("072", "");
        numericToAlphaCode.put("578", "");
        numericToAlphaCode.put("986", "");
        numericToAlphaCode.put("096", "");
        numericToAlphaCode.put("975", "");
        numericToAlphaCode.put("108", "");
        numericToAlphaCode.put("132", "");
        numericToAlphaCode.put("116", "");
        numericToAlphaCode.put("950", "");
        numericToAlphaCode.put("124", "");
        numericToAlphaCode.put("136", "");
        numericToAlphaCode.put("990", "");
        numericToAlphaCode.put("152", "");
        numericToAlphaCode.put("156", "");
        numericToAlphaCode.put("170", "");
        numericToAlphaCode.put("970", "");
        numericToAlphaCode.put("174", "");
        numericToAlphaCode.put("976", "");
        numericToAlphaCode.put("554", "");
        numericToAlphaCode.put("188", "");
        numericToAlphaCode.put("191", "");
        numericToAlphaCode.put("931", "");
        numericToAlphaCode.put("192", "");
        numericToAlphaCode.put("532", "");
        numericToAlphaCode.put("203", "");
        numericToAlphaCode.put("208", "");
        numericToAlphaCode.put("262", "");
        numericToAlphaCode.put("214", "");
        numericToAlphaCode.put("818", "");
        numericToAlphaCode.put("222", "");
        numericToAlphaCode.put("232", "");
        numericToAlphaCode.put("230", "");
        numericToAlphaCode.put("238", "");
        numericToAlphaCode.put("242", "");
        numericToAlphaCode.put("953", "");
        numericToAlphaCode.put("270", "");
        numericToAlphaCode.put("981", "");
        numericToAlphaCode.put("936", "");
        numericToAlphaCode.put("292", "");
        numericToAlphaCode.put("320", "");
        numericToAlphaCode.put("826", "");
        numericToAlphaCode.put("324", "");
        numericToAlphaCode.put("328", "");
        numericToAlphaCode.put("332", "");
        numericToAlphaCode.put("340", "");
        numericToAlphaCode.put("344", "");
        numericToAlphaCode.put("348", "");
        numericToAlphaCode.put("352", "");
        numericToAlphaCode.put("360", "");
        numericToAlphaCode.put("960", "");
        numericToAlphaCode.put("364", "");
        numericToAlphaCode.put("368", "");
        numericToAlphaCode.put("376", "");
        numericToAlphaCode.put("388", "");
        numericToAlphaCode.put("392", "");
        numericToAlphaCode.put("400", "");
        numericToAlphaCode.put("398", "");
        numericToAlphaCode.put("404", "");
        numericToAlphaCode.put("408", "");
        numericToAlphaCode.put("410", "");
        numericToAlphaCode.put("414", "");
        numericToAlphaCode.put("417", "");
        numericToAlphaCode.put("418", "");
        numericToAlphaCode.put("422", "");
        numericToAlphaCode.put("426", "");
        numericToAlphaCode.put("710", "");
        numericToAlphaCode.put("430", "");
        numericToAlphaCode.put("434", "");
        numericToAlphaCode.put("756", "");
        numericToAlphaCode.put("446", "");
        numericToAlphaCode.put("807", "");
        numericToAlphaCode.put("969", "");
        numericToAlphaCode.put("454", "");
        numericToAlphaCode.put("458", "");
        numericToAlphaCode.put("462", "");
        numericToAlphaCode.put("478", "");
        numericToAlphaCode.put("480", "");
        numericToAlphaCode.put("965", "");
        numericToAlphaCode.put("484", "");
        numericToAlphaCode.put("979", "");
        numericToAlphaCode.put("498", "");
        numericToAlphaCode.put("496", "");
        numericToAlphaCode.put("504", "");
        numericToAlphaCode.put("943", "");
        numericToAlphaCode.put("104", "");
        numericToAlphaCode.put("516", "");
        numericToAlphaCode.put("524", "");
        numericToAlphaCode.put("558", "");
        numericToAlphaCode.put("566", "");
        numericToAlphaCode.put("512", "");
        numericToAlphaCode.put("586", "");
        numericToAlphaCode.put("590", "");
        numericToAlphaCode.put("598", "");
        numericToAlphaCode.put("600", "");
        numericToAlphaCode.put("604", "");
        numericToAlphaCode.put("608", "");
        numericToAlphaCode.put("985", "");
        numericToAlphaCode.put("634", "");
        numericToAlphaCode.put("946", "");
        numericToAlphaCode.put("643", "");
        numericToAlphaCode.put("646", "");
        numericToAlphaCode.put("654", "");
        numericToAlphaCode.put("882", "");
        numericToAlphaCode.put("678", "");
        numericToAlphaCode.put("682", "");
        numericToAlphaCode.put("941", "");
        numericToAlphaCode.put("690", "");
        numericToAlphaCode.put("694", "");
        numericToAlphaCode.put("702", "");
        numericToAlphaCode.put("994", "");
        numericToAlphaCode.put("090", "");
        numericToAlphaCode.put("706", "");
        numericToAlphaCode.put("728", "");
        numericToAlphaCode.put("144", "");
        numericToAlphaCode.put("938", "");
        numericToAlphaCode.put("968", "");
        numericToAlphaCode.put("748", "");
        numericToAlphaCode.put("752", "");
        numericToAlphaCode.put("947", "");
        numericToAlphaCode.put("948", "");
        numericToAlphaCode.put("760", "");
        numericToAlphaCode.put("901", "");
        numericToAlphaCode.put("972", "");
        numericToAlphaCode.put("834", "");
        numericToAlphaCode.put("764", "");
        numericToAlphaCode.put("776", "TOP");
        numericToAlphaCode.put("780", "");
        numericToAlphaCode.put("788", "");
        numericToAlphaCode.put("949", "");
        numericToAlphaCode.put("934", "");
        numericToAlphaCode.put("800", "");
        numericToAlphaCode.put("980", "");
        numericToAlphaCode.put("784", "");
        numericToAlphaCode.put("997", "");
        numericToAlphaCode.put("940", "");
        numericToAlphaCode.put("858", "");
        numericToAlphaCode.put("860", "");
        numericToAlphaCode.put("548", "");
        numericToAlphaCode.put("937", "");
        numericToAlphaCode.put("704", "");
        numericToAlphaCode.put("886", "");
        numericToAlphaCode.put("967", "");
        numericToAlphaCode.put("932", "");
        numericToAlphaCode.put("955", "");
        numericToAlphaCode.put("956", "");
        numericToAlphaCode.put("957", "");
        numericToAlphaCode.put("958", "");
        numericToAlphaCode.put("963", "");
        numericToAlphaCode.put("999", "XXX");
        numericToAlphaCode.put("959", "");
        numericToAlphaCode.put("964", "");
        numericToAlphaCode.put("962", "");
        numericToAlphaCode.put("961", "");
    }

    /**
     * Create a {@link Currency} instance based on the 3-digit ISO 4217 code of the currency.
     *
     * @param numericCode the ISO 4217 code of the currency
     * @return a {@link Currency} instance based on the 3-digit ISO 4217 code of the currency
     */
    public static Currency getCurrencyByNumericCode(int numericCode) {
        // Only IllegalArgumentException is caught, which covers Currency rejecting the looked-up
        // code.
        try {
            String currencyCode = getAlphaCode(String.format(Locale.US, "", numericCode));
            // A key missing from the table makes getAlphaCode return null, which is passed back as
            // null without calling Currency at all.
            if (currencyCode == null) {
                return null;
            }
            // Currency.getInstance throws IllegalArgumentException for a string that is not a
            // supported ISO 4217 code, which the catch below turns into a logged null; it throws
            // NullPointerException for null, which is why the null check comes first.
            return Currency.getInstance(currencyCode);
        } catch (IllegalArgumentException e) {
            MtpLogger.logWithThrowable("Iso4217CurrencyUtils", e, "Currency code not found");
            return null;
        }
    }

    public static String getAlphaCode(String numericCode) {
        // Plain map read: null for an unknown key, and no trimming or zero-padding is applied to
        // the argument.
        return numericToAlphaCode.get(numericCode);
    }

    private static int getFractionDigits(Currency currency) {
        // A null currency counts as zero fraction digits, so toMajorUnits leaves the amount
        // unscaled.
        if (currency != null) {
            // Currency returns -1 here for pseudo-currencies with no minor unit; toMajorUnits then
            // uses a factor of 1.0 because only positive counts scale.
            return currency.getDefaultFractionDigits();
        } else {
            return 0;
        }
    }

    /**
     * amount is in the currency's minor units, such as hundredths for a two-digit currency;
     * negative amounts keep their sign.
     */
    public static double toMajorUnits(long amount, Currency currency) {
        int fractionDigits = getFractionDigits(currency);
        // Worked example: 1234 in a currency with 2 fraction digits gives factor 100 and a result
        // of 12.34; with 0 digits, -1 digits or a null currency the factor is 1.0 and the result
        // is 1234.0.
        double factor = fractionDigits > 0 ? Math.pow(10, fractionDigits) : 1.0;

        // Division happens in double arithmetic, so the result is binary floating point and long
        // amounts beyond 2^53 lose exact precision.
        return amount / factor;
    }

}
