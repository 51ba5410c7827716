package com.sybetra.mpp;

/**
 * Checked exception of push provisioning that carries its MppError.
 */
public abstract class AbstractMppException extends Exception {

    protected final MppError mMppError;

    protected AbstractMppException(String errorMessage, int errorCode) {
        super(errorMessage);
        this.mMppError = new MppErrorImpl(errorCode, errorMessage);
    }

    public abstract MppError getMppError();
}
