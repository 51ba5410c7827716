package com.sybetra.mpp;

/**
 * An error of push provisioning: an MppErrorCode code and its message.
 */
public interface MppError {

    int getCode();

    String getMessage();
}
