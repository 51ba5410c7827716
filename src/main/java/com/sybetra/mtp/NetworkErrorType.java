package com.sybetra.mtp;

/**
 * Types of network errors.
 */
enum NetworkErrorType
{
    /**
     * Unknown host
     */
    UNKNOWN_HOST,

    /**
     * Network timeout
     */
    NETWORK_TIMEOUT,

    /**
     * No network connection
     */
    NO_NETWORK_CONNECTION,

    /**
     * Generic network problem
     */
    GENERIC_NETWORK_PROBLEM,

    /**
     * Can't create key manager to handle SSL key management.
     */
    SSL_KEY_MANAGEMENT_ERROR,

    /**
     * SSL was requested but algorithm isn't available.
     */
    SSL_NO_SUCH_ALGORITHM,

    /**
     * Handshake of secured connection have failed.
     */
    SSL_HANDSHAKE_FAILED,

    /**
     * Error within SDK is occurred.
     */
    INTERNAL_ERROR
}
