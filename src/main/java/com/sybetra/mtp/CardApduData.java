/*
 * Read-only contract for a card's token PAN, AID, key, payment FCI and two GPO response byte
 * arrays.
 */
package com.sybetra.mtp;

interface CardApduData {

    String getTokenPan();

    byte[] getAid();

    BinaryResponse getKey();

    byte[] getPaymentFci();

    byte[] getGpoResponseOda();

    byte[] getGpoResponse();
}
