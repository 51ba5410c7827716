/*
 * Adapts RemotePaymentData to the MChip engine's DsrpInputData for a remote payment. The
 * constructor converts the transaction date and cryptogram type once. Every other getter reads
 * paymentData on each call and renders numbers as hexadecimal text, which is turned into bytes
 * through ByteArray.of.
 */
package com.sybetra.mtp;

import com.sylatix.mchipengine.utils.MChipDate;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.CryptogramDataType;
import com.sylatix.mchipengine.walletinterface.walletdatatypes.DsrpInputData;

import java.util.Arrays;

class RemotePaymentDsrpInput implements DsrpInputData
{
    private static final String    VERSION = "v5";

    private RemotePaymentData      paymentData;
    private final MChipDate        transactionDate;
    private final CryptogramDataType cryptogramType;

    public RemotePaymentDsrpInput(RemotePaymentData paymentData)
    {
        this.paymentData = paymentData;

        // java.util.Date counts years from 1900 and months from 0, so 1900 and 1 are added to
        // them; getDate is already the day of month.
        if (paymentData.getTransactionDate() != null)
        {
            transactionDate = new MChipDate(paymentData.getTransactionDate().getYear() + 1900,
                                            paymentData.getTransactionDate().getMonth() + 1,
                                            paymentData.getTransactionDate().getDate());
        }
        else
        {
            transactionDate = null;
        }

        // Cryptogram types other than UCAF and DE55 leave the engine type null.
        switch (paymentData.getCryptogramType())
        {
            case UCAF:
                cryptogramType = CryptogramDataType.UCAF;
                break;

            case DE55:
                cryptogramType = CryptogramDataType.DE55;
                break;

            default:
                cryptogramType = null;
        }
    }

    @Override
    public byte[] getAmount()
    {
        // The amount becomes lowercase hex text with no padding, for example 1500 gives 5dc.
        byte[] data = ByteArray.of(Long.toHexString(paymentData.getTransactionAmount())).getBytes();
        WalletPlatform.toHex(data);
        return data;
    }

    @Override
    public byte[] getCountryCode()
    {
        // A null country code yields null.
        byte[] data = null;
        if (paymentData.getCountryCode() != null)
        {
            data = ByteArray.of(Integer.toString(paymentData.getCountryCode(), 16)).getBytes();
        }
        WalletPlatform.toHex(data);
        return data;
    }

    @Override
    public CryptogramDataType getCryptogramType()
    {
        return cryptogramType;
    }

    @Override
    public byte[] getCurrencyCode()
    {
        // The currency code becomes hex text, for example 978 gives 3d2.
        byte[] data = ByteArray.of(Integer.toString(paymentData.getCurrencyCode(), 16)).getBytes();
        Arrays.toString(data);
        return data;
    }

    @Override
    public byte[] getTransactionDate()
    {
        byte[] data = null;
        if (transactionDate != null)
        {
            data = ByteArray.of(transactionDate.toHexString()).getBytes();
            WalletPlatform.toHex(data);
        }
        return data;
    }

    @Override
    public Byte getTransactionType()
    {
        // The transaction type's text is read as hex digits, so 20 becomes 0x20 (32). Text whose
        // hex value exceeds 7f, such as 90, throws NumberFormatException.
        final byte value = Byte.valueOf(String.valueOf(paymentData.getTransactionType()), 16);
        final byte[] data = {value};
        WalletPlatform.toHex(data);
        return value;
    }

    @Override
    public byte[] getUnpredictableNumber()
    {
        // The unpredictable number becomes hex text, for example 255 gives ff.
        byte[] data = ByteArray.of(Integer.toString(paymentData.getOptionalUnpredictableNumber(), 16)).getBytes();
        WalletPlatform.toHex(data);
        return data;
    }
}
