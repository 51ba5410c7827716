package com.sylatix.mchipengine.walletinterface.walletcommonenumeration;

/**
 * What transaction credentials are asked for.
 */
public enum CredentialsScope {
    CONTACTLESS, DSRP
}
