/*
 * Builds a read-only view of one contactless transaction from a ContactlessTransactionResult.
 * Currency, amount and type come from its amount info, the merchant text from its terminal info,
 * and the transaction id is stored as a hex string. When a PaymentSession is given, the date is
 * taken from the first log entry whose id matches that hex string. A formatted amount string is
 * produced only when both amount and currency were resolved. The second constructor sets just the
 * id, and every other getter then returns null.
 */
package com.sybetra.mtp;

import java.nio.charset.StandardCharsets;
import java.util.Currency;
import java.util.Date;
import java.util.Iterator;

/**
 * Contactless transaction data built from a contactless transaction result.
 */
class ContactlessTransactionImpl implements MeaContactlessTransactionData
{
    private Double amount;
    private String transactionId;
    private MeaRichTransactionType transactionType;
    private String currencyCode;
    private String merchantAndLocation;
    private Date date;
    private String displayableAmount;


    public ContactlessTransactionImpl(PaymentSession session, ContactlessTransactionResult contactlessTransactionResult)
    {
        // getAmountInfo() is dereferenced without a null check, so the result must carry amount
        // info. A currency code that CurrencyUtils cannot map leaves currencyCode null.
        if (contactlessTransactionResult.getAmountInfo().getCurrencyCode() != null)
        {
            Currency currency = CurrencyUtils.toCurrency(contactlessTransactionResult.getAmountInfo().getCurrencyCode());
            if (currency != null)
            {
                this.currencyCode = currency.getCurrencyCode();
            }
        }

        if (contactlessTransactionResult.getAmountInfo().getTransactionAmount() != null)
        {
            this.amount = CurrencyUtils.toAmountFromBytes(contactlessTransactionResult.getAmountInfo().getTransactionAmount());
        }

        this.transactionType = contactlessTransactionResult.getAmountInfo().getTransactionType();

        // Query date from a transaction log using transaction id.
        if (contactlessTransactionResult.getTransactionId() != null)
        {
            // The id is kept as hex because log entries are matched against it as strings below.
            this.transactionId = ByteArray.of(contactlessTransactionResult.getTransactionId()).toHexString();

            if (session != null)
            {
                Iterator<TransactionLogEntry> transactionLogIterator = session.getTransactionLog();
                if (transactionLogIterator != null)
                {
                    while (transactionLogIterator.hasNext())
                    {
                        TransactionLogEntry logEntry = transactionLogIterator.next();
                        // Log entry ids must use the same hex form to match. If no entry matches
                        // or the log is absent, date stays null.
                        if (transactionId.equals(logEntry.getTransactionId()))
                        {
                            TransactionRecord data = logEntry.getTransactionData();
                            this.date = DateUtils.toDate(data.getDate());
                            break;
                        }
                    }
                }
            }
        }

        TerminalInfo merchantInfo = contactlessTransactionResult.getMerchantInfo();
        // The merchant bytes are decoded as UTF-8 only when they are present and non-empty;
        // otherwise the field stays null.
        if (merchantInfo != null && merchantInfo.getMerchantAndLocation() != null &&
            !RandomBytes.isNullOrEmpty(merchantInfo.getMerchantAndLocation()))
        {
            this.merchantAndLocation = new String(merchantInfo.getMerchantAndLocation(), StandardCharsets.UTF_8);
        }

        // Formatting needs both values, so a missing amount or an unmapped currency leaves
        // displayableAmount null.
        if (amount != null && currencyCode != null)
        {
            this.displayableAmount = CurrencyUtils.formatCurrency(amount, getCurrency());
        }
    }

    /**
     * Minimal instance carrying only an id; amount, currency, date, merchant, type and displayable
     * amount all stay null.
     */
    public ContactlessTransactionImpl(String transactionId)
    {
        this.transactionId = transactionId;
    }

    @Override
    public Double getAmount()
    {
        return this.amount;
    }

    @Override
    public Currency getCurrency()
    {
        // The Currency is rebuilt from the stored ISO code on each call, and null is returned when
        // no currency was resolved.
        return this.currencyCode != null ? Currency.getInstance(currencyCode) : null;
    }

    @Override
    public Date getDate()
    {
        return date;
    }

    @Override
    public String getDisplayableAmountAndCurrency()
    {
        return this.displayableAmount;
    }

    @Override
    public String getMerchantAndLocation()
    {
        return this.merchantAndLocation;
    }

    @Override
    public String getTransactionIdHexString()
    {
        return this.transactionId;
    }

    @Override
    public MeaRichTransactionType getTransactionType()
    {
        return transactionType;
    }


    @Override
    public String toString()
    {
        return "";
    }
}
