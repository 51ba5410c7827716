/*
 * Immutable value that PushProvisioning.reportToken builds and that deleteGooglePayToken and
 * selectGooglePayToken take back in.
 */
package com.sybetra.mpp;

/**
 * A card's token in Google Pay: its reference, network and state.
 */
public class GooglePayTokenInfo
{
    private final String tokenReferenceId;
    private final MppPaymentNetwork paymentNetwork;
    private final GooglePayTokenState tokenState;

    public GooglePayTokenInfo(String tokenReferenceId, MppPaymentNetwork paymentNetwork, GooglePayTokenState tokenState)
    {
        this.tokenReferenceId = tokenReferenceId;
        this.paymentNetwork = paymentNetwork;
        this.tokenState = tokenState;
    }

    public String getTokenReferenceId()
    {
        return tokenReferenceId;
    }

    public MppPaymentNetwork getPaymentNetwork()
    {
        return paymentNetwork;
    }

    public GooglePayTokenState getTokenState()
    {
        // The state as Google Pay reported it when this object was built; the final field is never
        // refreshed.
        return tokenState;
    }
}
