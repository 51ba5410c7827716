package com.sybetra.mtp;

/**
 * Answers the command APDUs of one contactless session, as MeaHceService hands them on.
 */
interface CryptoSession {

    byte[] process(byte[] commandApdu);

    void close();
}
