/*
 * Throwable that only wraps a cause, with no message of its own.
 */
package app.crypto

class CryptoCauseException(cause: Throwable) : Throwable(cause)
