package com.sybetra.mtp;

/**
 * Listener of the wallet library.
 */
public interface MeaCardListener extends MeaCoreListener {

    void onSuccess(MeaCard card);
}
