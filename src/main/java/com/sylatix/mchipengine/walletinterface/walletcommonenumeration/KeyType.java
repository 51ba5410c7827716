package com.sylatix.mchipengine.walletinterface.walletcommonenumeration;

/**
 * The session key that a cryptogram is computed with.
 */
public enum KeyType {
    MD, UMD, RANDOM
}
