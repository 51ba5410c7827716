/*
 * Keeps two Unit signal streams, read as resumeRequests and restartRequests. signalRestart always
 * emits on the resume stream.
 */
package app.lockscreen

import b40.o_2
import app.pubsub.c_2

class ActivitySignalRelay : AppPreferences {
    private val pendingResume: c_2<Unit> = c_2.E1()
    private val pendingRestart: c_2<Unit> = c_2.E1()

    override fun signalRestart() {
        pendingResume.c(Unit)
    }

    fun emitPendingSignal() {
        // The signal goes to restartRequests only when pendingRestart.F1() is true; otherwise it
        // goes to resumeRequests.
        if (pendingRestart.F1()) {
            pendingRestart.c(Unit)
        } else {
            pendingResume.c(Unit)
        }
    }

    val resumeRequests: o_2<Unit>
        get() = pendingResume

    val restartRequests: o_2<Unit>
        get() = pendingRestart
}
