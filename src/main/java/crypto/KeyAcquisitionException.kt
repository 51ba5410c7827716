package crypto

/**
 * A key of the key store could not be had (missing, or unreadable): the crypto service gives it
 * on the Left side, and the push handling then restores the push service, which makes new keys.
 */
class KeyAcquisitionException(alias: String, cause: Throwable? = null) :
    Exception("Key '$alias' could not be acquired", cause)
