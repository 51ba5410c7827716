package com.sybetra.mtp;

/**
 * Base of the wallet's listeners: told of a failed operation.
 */
public interface MeaCoreListener {

    void onFailure(MeaError error);
}
