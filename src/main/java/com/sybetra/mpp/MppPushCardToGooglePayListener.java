package com.sybetra.mpp;

/**
 * Receives the outcome of pushing a card to Google Pay: the new token's reference, the card's last
 * four digits and its network, or the error.
 */
public interface MppPushCardToGooglePayListener extends CoreListener
{
    void onSuccess(String tokenReferenceId, String cardLastFourDigits, MppPaymentNetwork cardNetwork);
}
