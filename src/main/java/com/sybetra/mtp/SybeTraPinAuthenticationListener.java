package com.sybetra.mtp;

/**
 * Listener of the wallet library.
 */
public interface SybeTraPinAuthenticationListener extends MeaCoreListener {

    void onPinSet();
}
