/*
 * Turns an exception raised during a network call into a NetworkErrorType and hands that type,
 * with the exception message, to the subclass's createResult. Subclasses decide only what result
 * object to build.
 */
package com.sybetra.mtp;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLHandshakeException;

/**
 * Maps exceptions to a {@link NetworkErrorType} and creates a result from it.
 *
 * Internal API, not to be used directly.
 */
abstract class NetworkResponseHandler<T> implements ExceptionMapper<T> {

    public abstract T createResult(NetworkErrorType errorType, String errorDescription);

    @Override
    public T mapException(Exception exception) {
        // A null exception gives an empty description; a non-null one passes its message
        // unchanged, and that message may itself be null.
        String errorDescription = (exception != null) ? exception.getMessage() : "";

        return createResult(mapExceptionToErrorType(exception), errorDescription);
    }

    private NetworkErrorType mapExceptionToErrorType(Exception exception) {
        if (exception == null) {
            return NetworkErrorType.INTERNAL_ERROR;

        } else if (exception instanceof UnknownHostException) {
            return NetworkErrorType.UNKNOWN_HOST;

        } else if (exception instanceof SocketTimeoutException) {
            return NetworkErrorType.NETWORK_TIMEOUT;

        } else if (exception instanceof ConnectException) {
            // ConnectException and NoRouteToHostException are subclasses of SocketException, so
            // they must be tested before the SocketException branch. Example: a ConnectException
            // with message "Network is unreachable" lowercases to a match and yields
            // NO_NETWORK_CONNECTION; any other connect message yields GENERIC_NETWORK_PROBLEM.
            if (exception.getMessage() != null &&
                    exception.getMessage().toLowerCase().contains("network is unreachable")) {
                return NetworkErrorType.NO_NETWORK_CONNECTION;

            } else {
                return NetworkErrorType.GENERIC_NETWORK_PROBLEM;

            }
        } else if (exception instanceof NoRouteToHostException) {
            return NetworkErrorType.GENERIC_NETWORK_PROBLEM;

        } else if (exception instanceof SocketException) {
            return NetworkErrorType.GENERIC_NETWORK_PROBLEM;

        } else if (exception instanceof SSLHandshakeException) {
            return NetworkErrorType.SSL_HANDSHAKE_FAILED;

        } else if (exception instanceof KeyManagementException) {
            return NetworkErrorType.SSL_KEY_MANAGEMENT_ERROR;

        } else if (exception instanceof NoSuchAlgorithmException) {
            return NetworkErrorType.SSL_NO_SUCH_ALGORITHM;

        }

        // Anything unmatched, for example an IllegalStateException, falls back to INTERNAL_ERROR.
        return NetworkErrorType.INTERNAL_ERROR;
    }
}
