package com.sylatix.mchipengine.walletinterface.walletcommonenumeration;

/**
 * Form of a remote payment's cryptogram.
 */
public enum CryptogramDataType {
    UCAF, DE55
}
