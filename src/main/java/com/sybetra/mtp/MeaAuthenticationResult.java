package com.sybetra.mtp;

/**
 * Result of the provider's cardholder authentication.
 */
public enum MeaAuthenticationResult {
    SUCCESS, FAILURE;
}
