package com.sylatix.mchipengine.walletinterface.walletcallbacks;

import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.AbortReason;
import com.sylatix.mchipengine.walletinterface.walletdatatypes.ContactlessLog;

/**
 * Told how a contactless transaction ended.
 */
public interface WalletContactlessTransactionListener {

    void onContactlessTransactionCompleted(ContactlessLog log);

    void onContactlessTransactionAbort(AbortReason abortReason, Exception exception);

    void onContactlessTransactionIncident(Exception exception);
}
