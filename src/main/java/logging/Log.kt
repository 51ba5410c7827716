package logging

/**
 * Logging without a tag of its own: the app-wide logger (AppLogger), the message taken as is.
 */
object Log {
    fun w(message: String) = AppLogger.getInstance().w("%s", message)
}
