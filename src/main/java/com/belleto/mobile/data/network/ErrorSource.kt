/*
 * Enum with two constants, BACKEND and LOGIN, declared in that order.
 */
package com.belleto.mobile.data.network

enum class ErrorSource {
    BACKEND,
    LOGIN
}
