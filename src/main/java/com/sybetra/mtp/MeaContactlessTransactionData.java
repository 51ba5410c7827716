package com.sybetra.mtp;

import java.io.Serializable;
import java.util.Currency;
import java.util.Date;

/**
 * What the wallet tells of a contactless transaction; sent in broadcasts, so serializable.
 */
public interface MeaContactlessTransactionData extends Serializable {

    Double getAmount();

    Currency getCurrency();

    Date getDate();

    String getDisplayableAmountAndCurrency();

    String getMerchantAndLocation();

    String getTransactionIdHexString();

    MeaRichTransactionType getTransactionType();
}
