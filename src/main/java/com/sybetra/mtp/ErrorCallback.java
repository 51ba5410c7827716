package com.sybetra.mtp;

/**
 * Errors arrive either as a raw message with a code or as a ready MeaError.
 */
interface ErrorCallback {

    void onErrorMessage(final String errorMessage, final int errorCode);

    void onError(final MeaError error);
}
