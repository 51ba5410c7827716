package com.sybetra.mpp;

/**
 * Receives the token requestors, or the error.
 */
public interface MppGetTokenRequestorsListener extends CoreListener
{
    void onSuccess(java.util.List<MppTokenRequestor> tokenRequestors);
}
