package com.sybetra.mtp;

/**
 * Asked to verify the cardholder in the way the wallet's settings name.
 */
public interface MeaAuthenticationListener extends MeaCoreListener {

    void onCardPinRequired(MeaCard card);

    void onWalletPinRequired();

    void onDeviceUnlockRequired();

    void onFingerprintRequired();
}
