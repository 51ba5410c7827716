package com.sybetra.mtp;

/**
 * Result of the provider's cardholder authentication.
 */
public enum MeaAuthenticationResult {
    SUCCESS, INCORRECT_CODE, INCORRECT_CODE_RETRIES_EXCEEDED, EXPIRED_CODE, EXPIRED_SESSION;
}
