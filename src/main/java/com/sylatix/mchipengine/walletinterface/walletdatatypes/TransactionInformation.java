package com.sylatix.mchipengine.walletinterface.walletdatatypes;

import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.RichTransactionType;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.TransactionRange;

/**
 * What the terminal tells the engine of a transaction.
 */
public interface TransactionInformation {

    byte[] getAuthorizedAmount();

    byte[] getCurrencyCode();

    RichTransactionType getRichTransactionType();

    TransactionRange getTransactionRange();
}
