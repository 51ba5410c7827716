package com.sybetra.mtp;

/**
 * Listener of the wallet library.
 */
public interface MeaCardProvisionListener {

    void onCardProvisionCompleted(MeaCard card);

    void onCardProvisionFailure(MeaCard card, MeaError error);
}
