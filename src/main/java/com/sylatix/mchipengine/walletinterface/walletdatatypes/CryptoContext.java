package com.sylatix.mchipengine.walletinterface.walletdatatypes;

/**
 * The counters a cryptogram is computed for.
 */
public interface CryptoContext {

    byte[] getAtc();

    byte[] getProtectedIdn();
}
