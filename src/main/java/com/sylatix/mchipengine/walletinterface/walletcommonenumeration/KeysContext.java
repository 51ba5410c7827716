package com.sylatix.mchipengine.walletinterface.walletcommonenumeration;

/**
 * Whether the session keys fit the transaction.
 */
public enum KeysContext {
    VALID_CONTEXT, INVALID_CONTEXT
}
