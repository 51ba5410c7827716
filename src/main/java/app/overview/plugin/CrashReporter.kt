package app.overview.plugin

import android.content.Context
import android.util.Log

/**
 * Reports errors that the app catches and goes on from. No crash reporting service is among the
 * app's libraries, so a report goes to the device log.
 */
class CrashReporter internal constructor() {

    fun report(error: Throwable) {
        Log.e("CrashReporter", error.message, error)
    }
}

fun crashReporter(context: Context): CrashReporter = CrashReporter()
