package com.sybetra.mtp;

/**
 * Listener of the wallet library.
 */
public interface MeaCardPinAuthenticationListener extends MeaCoreListener {

    void onPinSet(MeaCard card);
}
