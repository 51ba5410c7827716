package com.sybetra.mtp;

/**
 * Listener of the wallet library.
 */
public interface MeaCompleteDigitizationListener extends MeaCoreListener {

    void onSuccess(MeaCard digitizedCard);

    void onRequireAdditionalAuthentication(MeaCard card);
}
