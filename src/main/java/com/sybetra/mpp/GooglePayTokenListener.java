package com.sybetra.mpp;

/**
 * Receives the Google Pay token of a card, or null when the wallet holds none, or the error.
 */
public interface GooglePayTokenListener extends CoreListener
{
    void onSuccess(GooglePayTokenInfo tokenInfo);
}
