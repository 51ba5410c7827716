/*
 * Throwable that carries a message together with the cause it wraps.
 */
package app.crypto

class CryptoException(message: String, e: Throwable) : Throwable(message, e)
