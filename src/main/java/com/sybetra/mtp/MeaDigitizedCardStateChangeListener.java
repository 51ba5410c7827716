package com.sybetra.mtp;

/**
 * Listener of the wallet library.
 */
public interface MeaDigitizedCardStateChangeListener {

    void onStateChanged(MeaCard card, MeaCardState state);
}
