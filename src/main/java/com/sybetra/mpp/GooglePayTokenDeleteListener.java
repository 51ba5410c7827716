package com.sybetra.mpp;

/**
 * Told when Google Pay's dialog for a token has finished, or of the error.
 */
public interface GooglePayTokenDeleteListener extends CoreListener
{
    void onSuccess();
}
