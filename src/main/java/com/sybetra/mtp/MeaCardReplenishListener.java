package com.sybetra.mtp;

/**
 * Listener of the wallet library.
 */
public interface MeaCardReplenishListener {

    void onReplenishCompleted(MeaCard card, int replenishCount);

    void onReplenishFailed(MeaCard card, MeaError error);
}
