package app.nearby

/**
 * Fun interface, so a lambda can be passed wherever a listener is expected.
 */
fun interface CryptoKeyListener {

    fun onKeyCreated()

    /** onKeyCreated under the name the resolving screen's presenter calls. */
    fun dismissRequested() = onKeyCreated()

}
