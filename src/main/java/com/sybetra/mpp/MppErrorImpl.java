/*
 * Immutable MppError used across the package, both for local failures and for errors the service
 * returns.
 */
package com.sybetra.mpp;

/**
 * MppError from a code; without a message it takes the code's description.
 */
public class MppErrorImpl implements MppError {

    private final int code;
    private final String message;

    public MppErrorImpl(int code) {
        this(code, MppErrorCode.getDescription(code));
    }

    public MppErrorImpl(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // getName supplies the label, so the text reads as NAME(code): message.
        return MppErrorCode.getName(code) + "(" + code + "): " + message;
    }
}
