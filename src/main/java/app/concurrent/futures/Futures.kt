package app.concurrent.futures

/**
 * Where the wallet repository reports the wallet SDK's failures (crash reports).
 */
fun interface Futures {
    fun logError(exception: Throwable)
}
