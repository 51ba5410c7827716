package com.belleto.mobile.data.network

import java.io.IOException

/**
 * Thrown when a request is made while the device has no network connection.
 */
object NoConnectivityException : IOException("No network connection") {
    private fun readResolve(): Any = NoConnectivityException
}
