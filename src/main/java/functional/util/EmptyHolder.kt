package functional.util

/**
 * Carries no data; every reference is the same instance.
 */
object EmptyHolder {
    /** Logs the message at debug level (the nearby messages' form: the message built lazily). */
    operator fun invoke(message: () -> String) = logging.AppLogger.getInstance().d("%s", message())
}
