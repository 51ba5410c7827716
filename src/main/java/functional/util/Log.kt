package functional.util

/**
 * The app's debug log: hands on to Android's log.
 */
object Log {
    fun d(tag: String, message: String) {
        android.util.Log.d(tag, message)
    }

    /** A debug line under the app's tag. */
    fun d(message: String) = d("Belleto", message)
}
