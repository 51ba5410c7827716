/*
 * Marks one credential slot as used on its own HandlerThread. startMarking records the scope and
 * starts the thread, which can only be started once. When the looper is ready, the listener sets
 * the slot to USED_FOR_CONTACTLESS for the contactless scope and to USED_FOR_DSRP for any other
 * scope, including null. The thread then quits.
 */
package com.sybetra.mtp;

import android.os.HandlerThread;

class CredentialsMarkerThread extends HandlerThread {
    private TransactionHost listener;
    private int slotIndex;
    private MeaCredentialsScope scope;

    public CredentialsMarkerThread(TransactionHost listener, int slotIndex) {
        super("AsyncTransactionCredentialsMarker");
        this.listener = listener;
        this.slotIndex = slotIndex;
    }

    public void startMarking(MeaCredentialsScope scope) {
        this.scope = scope;
        start();
    }

    @Override
    public void onLooperPrepared() {
        Thread.yield();

        SingleUseKeyStatus targetStatus = this.scope == MeaCredentialsScope.CONTACTLESS
                ? SingleUseKeyStatus.USED_FOR_CONTACTLESS
                : SingleUseKeyStatus.USED_FOR_DSRP;

        // The listener and slot are cleared after use so the thread no longer holds them.
        if (listener != null) {
            listener.updateKeyStatus(slotIndex, targetStatus);
            listener = null;
            slotIndex = 0;
        }
        quitSafely();
    }
}
