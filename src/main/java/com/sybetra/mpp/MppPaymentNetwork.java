package com.sybetra.mpp;

import androidx.annotation.Keep;

/**
 * Token operation payment networks.
 */
@Keep
public enum MppPaymentNetwork
{
    /** Mastercard network. */
    MASTERCARD(3, 3),

    /** Maestro network. */
    MAESTRO(8, 3),

    /** Amex network. */
    AMEX(1, 2),

    /** Visa network. */
    VISA(4, 4);

    /**
     * Values are passed to Google Pay as given. MASTERCARD and MAESTRO share the same token
     * provider value.
     */
    private int mGooglePayCardNetwork;
    private int mGooglePayTokenProvider;

    MppPaymentNetwork(int googlePayCardNetwork, int googlePayTokenProvider)
    {
        mGooglePayCardNetwork = googlePayCardNetwork;
        mGooglePayTokenProvider = googlePayTokenProvider;
    }

    /**
     * Get Google Pay card network value represented by current instance.
     *
     * @return Google Pay card network value.
     */
    public int getGooglePayCardNetwork()
    {
        return mGooglePayCardNetwork;
    }

    /**
     * Get Google Pay token provider value represented by current instance.
     *
     * @return Google Pay token provider value.
     */
    public int getGooglePayTokenProvider()
    {
        return mGooglePayTokenProvider;
    }
}
