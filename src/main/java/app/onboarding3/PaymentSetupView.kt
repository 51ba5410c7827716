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
}
