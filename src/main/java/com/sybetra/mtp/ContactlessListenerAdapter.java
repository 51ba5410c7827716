/*
 * Receives contactless transaction callbacks from the engine's listener interface and hands each
 * one to the inherited ContactlessTransactionHandler methods. Engine types are converted on the
 * way: abort reasons go by name, completion logs go through WalletDataMapper, and incidents pass
 * unchanged.
 */
package com.sybetra.mtp;

import com.sylatix.mchipengine.walletinterface.walletcallbacks.WalletContactlessTransactionListener;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.AbortReason;
import com.sylatix.mchipengine.walletinterface.walletdatatypes.ContactlessLog;

class ContactlessListenerAdapter extends ContactlessTransactionHandler implements WalletContactlessTransactionListener {

    public ContactlessListenerAdapter(TransactionHost host, PaymentEventListener tokenEventListener) {
        super(host, tokenEventListener);
    }

    @Override
    public void onContactlessTransactionAbort(AbortReason reason, Exception e) {
        // The engine reason is passed on only as its name() string, so the result depends on the
        // constant names, not on their ordinals.
        super.handleAbort(MeaAbortReason.getAbortReason(reason.name()), e);
    }

    @Override
    public void onContactlessTransactionCompleted(ContactlessLog contactlessLog) {
        super.handleCompleted(WalletDataMapper.mapContactlessLog(contactlessLog));
    }

    @Override
    public void onContactlessTransactionIncident(Exception e) {
        super.onContactlessTransactionIncident(e);
    }
}
