/*
 * Picks the preferred login method as a stream, in priority order. Biometrics wins when enabled.
 * Otherwise PIN wins when enabled. Otherwise the stream falls back to the last used login method.
 * Each level is reached through switchMap, so a new upstream value cancels the lower-level
 * subscription and starts a new one.
 */
package app.login.domain

import app.router.StreamProvider
import io.reactivex.Observable
import com.belleto.mobile.business.authentication.login.LoginMethod
import com.belleto.mobile.business.authentication.login.PreferredLoginMethod

class PreferredLoginMethodProvider(
    private val loginCredentialsRepository: LoginCredentialsRepository,
    private val observeIsBiometricAuthEnabled: StreamProvider<Observable<Boolean>>,
    private val observeIsPinAuthEnabled: StreamProvider<Observable<Boolean>>
) : StreamProvider<Observable<PreferredLoginMethod>> {

    private fun mapBiometricEnabled(biometricsEnabled: Boolean): Observable<PreferredLoginMethod> {
        return if (biometricsEnabled) {
            Observable.just(PreferredLoginMethod.BIOMETRICS)
        } else {
            // Entered only when biometrics is off. If biometrics turns on again later, switchMap
            // in invoke drops this PIN subscription.
            observeIsPinAuthEnabled().switchMap { mapPinEnabled(it) }
        }
    }

    private fun mapPinEnabled(pinEnabled: Boolean): Observable<PreferredLoginMethod> {
        return if (pinEnabled) {
            Observable.just(PreferredLoginMethod.PIN)
        } else {
            // The last used method is read again on every credentials-change event, not once at
            // subscription. So this branch emits nothing until the first change event arrives.
            loginCredentialsRepository.observeSavedCredentialsChange()
                .map { resolveFallbackMethod(loginCredentialsRepository.lastUsedLoginMethod()) }
        }
    }

    private fun resolveFallbackMethod(mapToPreferredLoginMethod: LoginMethod): PreferredLoginMethod {
        return mapToPreferredLoginMethod.toPreferredLoginMethod()
    }

    override fun invoke(): Observable<PreferredLoginMethod> {
        // distinctUntilChanged suppresses repeats. For example, two credential changes that both
        // resolve to PIN_CALCULATOR emit only once, and so does biometrics toggling on twice in a
        // row.
        return observeIsBiometricAuthEnabled()
            .switchMap { mapBiometricEnabled(it) }
            .distinctUntilChanged()
    }
}
