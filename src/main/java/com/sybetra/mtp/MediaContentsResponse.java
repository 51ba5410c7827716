/*
 * Response body holding an array of media contents read from the JSON key mediaContents. validate
 * rejects a missing array but accepts an empty one.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

/**
 * @hide
 */
class MediaContentsResponse extends PaymentNetworkHolder
{
    @SerializedName("mediaContents")
    private MeaMediaContent[] mediaContents;

    public MeaMediaContent[] getMediaContents()
    {
        return mediaContents;
    }

    public void validate() throws CheckedTransactionException
    {
        if (mediaContents == null)
        {
            throw new CheckedTransactionException("Media contents are null.");
        }
    }
}
