package com.sybetra.mtp;

/**
 * Told whether an operation with no result value succeeded.
 */
public interface MeaListener extends MeaCoreListener {

    void onSuccess();
}
