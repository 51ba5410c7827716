/*
 * Receives a card's replenishment result code, or an error.
 */
package com.sybetra.mtp;

interface ErrorCallback {

    void onReplenished(final String cardId, final int result);

    void onError(final MeaError error);
}
