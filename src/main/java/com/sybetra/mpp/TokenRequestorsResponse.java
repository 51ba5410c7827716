package com.sybetra.mpp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The token requestors (wallets) that the service names for the asked ids.
 */
class TokenRequestorsResponse
{
    @SerializedName("tokenRequestors")
    private List<MppTokenRequestor> tokenRequestors;

    public List<MppTokenRequestor> getTokenRequestors()
    {
        return tokenRequestors;
    }
}
