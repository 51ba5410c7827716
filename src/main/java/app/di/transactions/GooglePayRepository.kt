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
     * Signals only completion or error. ProvisionCardUseCase relies on this, because completion
     * there ends the race as Cancelled.
     */
    fun handlePushCardResults(activityResult: ActivityResult): Completable
    fun getTokenMetadata(cardId: String, cardGroup: CardBrand): Single<GooglePayQueryResult>
    fun observeTokenStatus(cardId: String, cardGroup: CardBrand): Single<GooglePayQueryResult>
    fun observePushCardResults(): Observable<Unit>
    fun isCardTokenized(cardId: String, cardGroup: CardBrand): Single<Boolean>

    /**
     * Continues from an existing token reference instead of pushing fresh card credentials.
     */
    fun continueGooglePayOnboarding(tokenUniqueReference: String, cardGroup: CardBrand, cardDisplayName: String): Single<ProvisionResult>
}
