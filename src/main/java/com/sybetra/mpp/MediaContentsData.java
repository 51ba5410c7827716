package com.sybetra.mpp;

import com.google.gson.annotations.SerializedName;

/**
 * An asset's media contents, as the service answers them.
 */
class MediaContentsData
{
    @SerializedName("mediaContents")
    private MppMediaContent[] mediaContents;

    public MppMediaContent[] getMediaContents()
    {
        return mediaContents;
    }
}
