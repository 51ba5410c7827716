/*
 * Read-only contract for one card's payment credentials and cryptogram data, returned as strings,
 * bytes or a single int.
 */
package com.sybetra.mtp;

interface CardData {
    String getPan();

    RemoteCryptogramType getCryptogramType();

    byte[] getCryptogramData();

    byte[] getIccData();

    byte[] getTrack2Data();

    int getPanSequenceNumber();

    String getExpirationDate();

    String getCardholderName();

    byte[] getTransactionId();

    byte[] getPar();
}
