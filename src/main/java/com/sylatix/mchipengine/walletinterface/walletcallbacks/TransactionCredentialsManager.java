package com.sylatix.mchipengine.walletinterface.walletcallbacks;

import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.CredentialsScope;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.TransactionRange;

/**
 * Tells the engine whether the card holds usable transaction credentials.
 */
public interface TransactionCredentialsManager {

    boolean hasValidCredentialsFor(CredentialsScope credentialsScope);

    boolean areUmdCredentialsSubjectToCvmFor(TransactionRange transactionRange, CredentialsScope credentialsScope);
}
