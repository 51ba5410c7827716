package com.sybetra.mpp;

/**
 * The kind of a token requestor.
 */
public enum MppTokenRequestorType {
    WALLET, MERCHANT, ISSUER
}
