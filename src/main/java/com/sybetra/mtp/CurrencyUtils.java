/*
 * Converts byte-encoded amounts and numeric currency codes into doubles and Currency objects, and
 * formats amounts for display. RSD is given 2 fraction digits both when formatting and when
 * converting minor to major units.
 */
package com.sybetra.mtp;

import java.util.Currency;
import java.util.Locale;

class CurrencyUtils
{
    public static String formatCurrency(double amount, Currency currency)
    {
        String currencySymbol = null;
        String currencyCode = null;
        int currencyPrecision = 0;

        if (currency != null)
        {
            currencySymbol = currency.getSymbol();
            currencyCode = currency.getCurrencyCode();
            currencyPrecision = getFractionDigits(currency);
        }

        // Precision comes from getFractionDigits, or is 0 with a null currency. For USD it is
        // "%.2f", so 12.5 becomes "12.50", and in a US default locale the result is "$ 12.50". The
        // default locale decides the decimal separator and the symbol text.
        String priceFormat = "%." + currencyPrecision + "f";

        String formattedResult = String.format(Locale.getDefault(), priceFormat, amount);

        if (currencySymbol == null)
        {
            return formattedResult;
        }
        return currencySymbol + " " + formattedResult;
    }

    public static Currency toCurrency(byte[] currencyCode)
    {
        int currencyNumber = bytesToCurrencyNumber(currencyCode);
        return CurrencyCodes.getCurrencyByNumericCode(currencyNumber);
    }

    public static int bytesToInt(byte[] rawNumber)
    {
        // Reads the bytes' hex text as a decimal number, which decodes packed BCD: {0x00, 0x12,
        // 0x34} gives "001234", then 1234. A nibble above 9, or a value above Integer.MAX_VALUE,
        // throws NumberFormatException.
        return Integer.valueOf(ByteArray.of(rawNumber).toHexString(), 10);
    }

    public static double toAmountFromBytes(byte[] rawNumber)
    {
        // Always assumes two minor digits: 1234 becomes 12.34 whatever the currency.
        return bytesToInt(rawNumber) / 100D;
    }

    public static int bytesToCurrencyNumber(byte[] currencyCode)
    {
        // Both values 964 & 0964 are correct:
        String numericCode = ByteArray.of(currencyCode).toHexString();
        // Two bytes {0x09, 0x78} give "0978", which is trimmed to "978" and read as 978.
        return Integer.valueOf((numericCode.length() == 4) ? numericCode.substring(1) : numericCode);
    }

    private static int getFractionDigits(Currency currency)
    {
        int currencyPrecision = 0;

        if (currency != null)
        {
            // RSD is pinned to 2 here whatever getDefaultFractionDigits reports for it.
            if (currency.getCurrencyCode().equals("RSD"))
            {
                currencyPrecision = 2;
            }
            else
            {
                currencyPrecision = currency.getDefaultFractionDigits();
            }
        }

        return currencyPrecision;
    }

    public static double toAmount(long amountInMinorUnits, Currency currency)
    {
        if (currency != null && currency.getCurrencyCode().equals("RSD"))
        {
            // 12345 minor units of RSD give 123.45.
            return amountInMinorUnits / Math.pow(10, 2);
        }
        else
        {
            return CurrencyCodes.toMajorUnits(amountInMinorUnits, currency);
        }
    }
}
