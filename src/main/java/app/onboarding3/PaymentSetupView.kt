package app.onboarding3

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Holds the payment app id, the enabled flag, card removal and the digitization progress flag.
 */
interface PaymentSetupView {

    fun setPaymentAppId(id: String)

    fun isEnabled(): Boolean

    fun reset()

    fun observeEnabled(): Observable<Boolean>

    fun removeCards(cards: List<String>): Completable

    fun observeState(): Single<Unit>

    fun setDigitizationInProgress(inProgress: Boolean)

    /** setPaymentAppId under the name the onboarding plugins call it by: that plugin is done. */
    fun onboardingPluginFinished(pluginKey: String) = setPaymentAppId(pluginKey)

    /** removeCards under the name the onboarding calls it by: completes once each plugin is done. */
    fun observeAllPluginsFinished(pluginKeys: List<String>): b40.b_2 = b40.b_2.from(removeCards(pluginKeys))

    /** observeState under the name the onboarding plugins call it by: the finish request. */
    fun observeFinishRequest(): Single<Unit> = observeState()

    /** isEnabled under the name the privacy onboarding calls it by: app services were accepted. */
    fun isAppServicesEnabled(): Boolean = isEnabled()

    /** observeEnabled under the name the push onboarding calls it by: whether app services are on. */
    fun observeIsAppServicesEnabled(): Observable<Boolean> = observeEnabled()

    /** observeEnabled under the name the biometric onboarding calls it by: whether app services are on. */
    fun observePaymentSetupViewStatus(): Observable<Boolean> = observeEnabled()

    /** observeState under the name the biometric onboarding calls it by: the finish request. */
    fun onDoneClicked(): Single<Unit> = observeState()
}
