/*
 * Declares the Google Pay operations the provisioning flows use. It covers availability and
 * eligibility checks, pushing a card and handling the push activity's result. It also covers token
 * queries and actions keyed by token reference and card brand, and continuing onboarding for an
 * existing token.
 */
package app.di.transactions

import app.device3.ActivityResult
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import com.belleto.mobile.business.cards.CardBrand

interface GooglePayRepository {
    fun isGooglePayAvailable(): Single<Boolean>
    fun isDeviceEligible(): Single<Boolean>
    fun pushCardToGooglePay(
        cardId: String,
        cardSecret: String,
        cardDisplayName: String
    ): Single<ProvisionResult>
    /**
     * Only completes or fails and carries no result; ProvisionCardUseCase races it against the
     * direct push.
     */
    fun handlePushCardResults(activityResult: ActivityResult): Completable
    fun requestTokenDelete(tokenUniqueReference: String, cardGroup: CardBrand): Single<TokenActionResult>
    fun requestSelectToken(tokenUniqueReference: String, cardGroup: CardBrand): Single<TokenActionResult>
    fun observeDataChanged(): Observable<Unit>
    fun isTokenOnDevice(tokenUniqueReference: String, cardGroup: CardBrand): Single<Boolean>

    fun continueGooglePayOnboarding(tokenUniqueReference: String, cardGroup: CardBrand, cardDisplayName: String): Single<ProvisionResult>
}

/** Whether Google Pay is the phone's default payment app: the implementation answers it as isDeviceEligible. */
fun GooglePayRepository.isDefaultPaymentApplication(): Single<Boolean> = isDeviceEligible()
