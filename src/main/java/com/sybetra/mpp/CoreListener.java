package com.sybetra.mpp;

/**
 * Base of the push provisioning listeners: told of a failed operation.
 */
public interface CoreListener {

    void onFailure(MppError error);
}
