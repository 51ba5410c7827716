package app.logging

import android.util.Log

/**
 * The wallet's debug log: hands on to Android's log under one tag.
 */
object Logger {
    private const val TAG = "Wallet"

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }
}
