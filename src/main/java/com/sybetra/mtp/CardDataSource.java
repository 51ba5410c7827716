/*
 * Exposes a session key, a card info payload and token data.
 */
package com.sybetra.mtp;

interface CardDataSource {

    byte[] getSessionKey();

    BinaryPayload2 getCardInfo();

    byte[] getTokenData();
}
