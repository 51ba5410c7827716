package com.sylatix.mchipengine.walletinterface.walletcommonenumeration;

/**
 * Version of the UCAF cryptogram of remote payments.
 */
public enum UcafVersion {
    V0, V0_PLUS
}
