/*
 * Same adapter for the cancel click stream, used by the presenter's cancel binding.
 */
package app.biometric.login

import io.reactivex.Observable

internal object ObserveCancelClicks : (BiometricLoginMethodView) -> Observable<Unit> {
    override fun invoke(view: BiometricLoginMethodView): Observable<Unit> {
        return view.observeCancelClicks()
    }
}
