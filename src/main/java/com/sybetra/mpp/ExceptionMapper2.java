/*
 * Base mapper that turns an exception into a result type chosen by the subclass. mapException
 * sorts the exception into a NetworkError and passes that, with the exception's message, to
 * createResult. Null input gives INTERNAL_ERROR with an empty message, and an unlisted exception
 * type also gives INTERNAL_ERROR but keeps its own message.
 */
package com.sybetra.mpp;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLHandshakeException;

abstract class ExceptionMapper2<T> implements ExceptionMapper<T> {

    public ExceptionMapper2() {
        // No-op
    }

    @Override
    public T mapException(Exception exception) {
        // A non-null exception without a message still passes null here.
        String errorMessage = exception != null ? exception.getMessage() : "";
        return createResult(toErrorType(exception), errorMessage);
    }

    /**
     * ConnectException and NoRouteToHostException are subclasses of SocketException, so they must
     * be tested before it or they would fall into its generic branch.
     */
    private NetworkError toErrorType(Exception exception) {
        if (exception != null) {
            if (exception instanceof UnknownHostException) {
                return NetworkError.UNKNOWN_HOST;
            } else if (exception instanceof SocketTimeoutException) {
                return NetworkError.NETWORK_TIMEOUT;
            } else if (exception instanceof ConnectException) {
                // A ConnectException whose message contains "network is unreachable", in any
                // letter case, means no connection; any other ConnectException is a generic
                // problem.
                if (exception.getMessage() != null
                        && exception.getMessage().toLowerCase().contains("network is unreachable")) {
                    return NetworkError.NO_NETWORK_CONNECTION;
                }

                return NetworkError.GENERIC_NETWORK_PROBLEM;
            } else if (exception instanceof NoRouteToHostException) {
                return NetworkError.GENERIC_NETWORK_PROBLEM;
            } else if (exception instanceof SocketException) {
                return NetworkError.GENERIC_NETWORK_PROBLEM;
            } else if (exception instanceof SSLHandshakeException) {
                return NetworkError.SSL_HANDSHAKE_FAILED;
            } else if (exception instanceof KeyManagementException) {
                return NetworkError.SSL_KEY_MANAGEMENT_ERROR;
            } else if (exception instanceof NoSuchAlgorithmException) {
                return NetworkError.SSL_NO_SUCH_ALGORITHM;
            }
        }

        return NetworkError.INTERNAL_ERROR;
    }

    /**
     * Builds the subclass's result from the classified error and a message that may be empty or
     * null.
     */
    public abstract T createResult(NetworkError networkError, String errorMessage);
}
