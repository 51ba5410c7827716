/*
 * Error value handed to listeners: a code with its message, plus a card id and remote response id
 * that start empty and are set afterwards on the same instance. Copying from another MeaError, or
 * from a checked exception's error, carries all four over.
 */
package com.sybetra.mtp;

/**
 * MeaError built from a MeaErrorCode code. Without a message it takes the code's description; the
 * card id and remote response id are added with the with-methods.
 */
public class ErrorInfo implements MeaError {

    private final int code;
    private final String message;
    private String cardId = "";
    private String remoteResponseId = "";

    public ErrorInfo(int code) {
        this(code, MeaErrorCode.getDescription(code));
    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorInfo(MeaError error) {
        this(error.getCode(), error.getMessage());
        // Goes through the with-methods, so a null card id or response id from the source is
        // stored as empty.
        withCardId(error.getCardId()).withRemoteResponseId(error.getRemoteResponseId());
    }

    public ErrorInfo(MeaCheckedException exception) {
        this(exception.getMeaError());
    }

    /**
     * Changes and returns this same instance so calls chain, and getCardId never returns null.
     */
    public ErrorInfo withCardId(String cardId) {
        this.cardId = cardId == null ? "" : cardId;
        return this;
    }

    public ErrorInfo withRemoteResponseId(String remoteResponseId) {
        this.remoteResponseId = remoteResponseId == null ? "" : remoteResponseId;
        return this;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getName() {
        return MeaErrorCode.getName(code);
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getCardId() {
        return cardId;
    }

    @Override
    public String getRemoteResponseId() {
        return remoteResponseId;
    }

    @Override
    public String toString() {
        // Reads as name(code): message, with the name looked up from MeaErrorCode on each call.
        return getName() + "(" + code + "): " + message;
    }
}
