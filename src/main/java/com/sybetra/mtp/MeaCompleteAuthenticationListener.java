package com.sybetra.mtp;

/**
 * Listener of the wallet library.
 */
public interface MeaCompleteAuthenticationListener extends MeaCoreListener {

    void onSuccess(MeaCard card);
}
