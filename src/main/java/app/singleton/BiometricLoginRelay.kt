/*
 * Implements LoginInteractor by holding three c_2 streams: completion, error state and a boolean
 * loading flag. The flow's calls write to these streams, and the observe methods return them.
 * logOut passes true to the flag, while finish and publishState first pass their own value on and
 * then pass false, so the flag is reset after either outcome.
 */
package app.singleton

import app.biometric7.LoginState as BiometricLoginError
import app.biometric7.LoginInteractor
import b40.o_2
import app.pubsub.c_2

class BiometricLoginRelay : LoginInteractor {

    private val proceedSubject = c_2.E1<Unit>()
    private val loadingStream = c_2.E1<Boolean>()
    private val errorSubject: c_2<BiometricLoginError> = c_2.E1()

    override fun logOut() {
        loadingStream.c(true)
    }

    override fun finish() {
        proceedSubject.c(Unit)
        loadingStream.c(false)
    }

    override fun publishState(error: BiometricLoginError) {
        errorSubject.c(error)
        loadingStream.c(false)
    }

    override fun observeCompletion(): o_2<Unit> {
        return proceedSubject
    }

    override fun observeState(): o_2<BiometricLoginError> {
        return errorSubject
    }

    /**
     * Built from loadingStream, the same flag that logOut, finish and publishState write.
     */
    override fun observeLoginAvailable(): o_2<Boolean> {
        return loadingStream.J()
    }
}
