package com.sybetra.mpp;

/**
 * Given the media contents of an asset.
 */
public interface MppGetAssetListener extends CoreListener {

    void onSuccess(MppMediaContent[] mediaContents);
}
