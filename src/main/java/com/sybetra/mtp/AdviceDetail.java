package com.sybetra.mtp;

/**
 * What the cardholder or wallet must do after the wallet's advice; ContactlessTransactionHandler2 dispatches on the order of the constants.
 */
public enum AdviceDetail {
    AUTHENTICATE, CONSENT_FAILED, REFRESH_CREDENTIALS, STEP_UP_AUTHENTICATION_REQUIRED, KEY_INVALIDATED, CURRENCY_AMOUNT_LIMIT_EXCEEDED, UNLOCK_DEVICE, CONTEXT_NOT_MATCHING, TRANSACTION_CONDITIONS_NOT_ALLOWED, UNSUPPORTED_TRANSIT, INSUFFICIENT_POI_AUTHENTICATION;
}
