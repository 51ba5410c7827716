package com.sybetra.mtp;

/**
 * Listener of the wallet library.
 */
public interface MeaGetAssetListener extends MeaCoreListener {

    void onSuccess(MeaMediaContent[] mediaContents);
}
