/*
 * Callbacks reporting the outcome of changing, setting or resetting a card's PIN; the failure
 * callbacks carry a MeaError.
 */
package com.sybetra.mtp;

/**
 * Listener of the wallet library.
 */
public interface MeaCardPinListener {

    void onCardPinChangeSuccess(MeaCard card);

    void onCardPinChangeFailed(MeaCard card, MeaError error);

    void onCardPinSetSuccess(MeaCard card);

    void onCardPinSetFailed(MeaCard card, MeaError error);

    void onCardPinResetCompleted(MeaCard card);
}
