/*
 * Adapts the view's login click stream into the function form the presenter's createBinding takes.
 */
package app.biometric.login

import io.reactivex.Observable

internal object ObserveBiometricLoginClicks : (BiometricLoginMethodView) -> Observable<Any> {
    override fun invoke(view: BiometricLoginMethodView): Observable<Any> {
        return view.observeBiometricLoginClicks()
    }
}
