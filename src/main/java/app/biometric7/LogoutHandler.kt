/*
 * Rx Consumer of a Disposable, so it fits subscription callbacks; each call logs out through the
 * interactor's login interactor.
 */
package app.biometric7

import com.belleto.mobile.business.biometric.login.BiometricLoginInteractorImpl
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class LogoutHandler<T>(private val interactor: BiometricLoginInteractorImpl) : Consumer<Disposable> {

    override fun accept(param: Disposable) {
        logOutOnEvent(param)
    }

    fun logOutOnEvent(param: Disposable) {
        interactor.loginInteractor.logOut()
    }
}
