package com.sybetra.mtp;

/**
 * An error reported to the wallet's listeners: a MeaErrorCode code with its message, and the card and
 * remote response it concerns.
 */
public interface MeaError {

    int getCode();

    String getName();

    String getMessage();

    String getCardId();

    String getRemoteResponseId();
}
