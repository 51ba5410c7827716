/*
 * Resumes Google Pay onboarding for a card id. It loads the card, its card group and any Google
 * Pay token already on the device, then asks the repository to continue onboarding with that
 * token's reference. With no token on the device it returns a local-error fail and does not call
 * the repository. After onboarding it refreshes the card's token metadata but hands back the
 * onboarding result unchanged. Any error along the chain becomes an UnknownError result instead of
 * a failed Single.
 */
package app.di.transactions

import app.cards.Card
import app.cards.CardsRepository2
import app.cards.googlepay.CardTokenRepository
import app.cards.googlepay.GooglePayTokenInfo
import app.router.ResultMapper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import com.belleto.mobile.business.cards.CardBrand
import functional.util.Absent
import functional.util.Optional
import functional.util.QueryResult
import functional.util.Some
import functional.util.left
import functional.util.optionalOf

class ContinueGooglePayProvisioning(
    private val cardsRepository: CardsRepository2,
    private val googlePayRepository: GooglePayRepository,
    private val tokenControlRepository: CardTokenRepository,
    private val observeCardGooglePayTokenOnDevice: ResultMapper<String, Observable<Optional<GooglePayTokenInfo>>>
) : ResultMapper<String, Single<ProvisionResult>> {

    override fun map(input: String): Single<ProvisionResult> {
        // Takes only the first card emission; an empty stream makes firstOrError fail, which ends
        // as UnknownError.
        val card = cardsRepository.observeCard(cardId = input).firstOrError()
        // emits an error when no card group is found
        val cardGroup = cardsRepository.getCardGroup(cardId = input).toSingle()
        // Absent here means no token is on the device, which is a normal case rather than an
        // error.
        val googlePayTokenInfo = observeCardGooglePayTokenOnDevice.map(input).firstOrError()

        // zip needs a value from all three sources, and a failure in any one fails the whole
        // result.
        return Singles.zip(card, cardGroup, googlePayTokenInfo)
            .flatMap { continueOnboardingWithToken(input, it) }
            .onErrorReturn(ProvisionResult::UnknownError)
    }

    private fun continueOnboardingWithToken(
        input: String,
        dstr: Triple<Card, CardBrand, Optional<GooglePayTokenInfo>>
    ): Single<ProvisionResult> {
        val (card, cardBrand, googlePayTokenMaybe) = dstr

        // Only builds the onboarding Single; the repository call runs when the returned Single is
        // subscribed.
        val provisionMaybe = when (googlePayTokenMaybe) {
            Absent          -> Absent
            is Some<GooglePayTokenInfo> -> {
                val tokenUniqueReference = googlePayTokenMaybe.value.tokenUniqueReference
                optionalOf(
                    googlePayRepository.continueGooglePayOnboarding(
                        tokenUniqueReference = tokenUniqueReference,
                        cardGroup = cardBrand,
                        cardDisplayName = card.number
                    ).flatMap { provisionResult -> updateTokenMetadata(input, provisionResult) }
                )
            }
        }

        // An absent token maps to Fail(LOCAL_ERROR) without any network call.
        return when (provisionMaybe) {
            Absent        ->
                Single.just(ProvisionResult.Fail(ProvisionResult.FailReason.LOCAL_ERROR))
            is Some<Single<ProvisionResult>> -> provisionMaybe.value
        }
    }

    // Updating the token metadata is best effort; a failure here does not fail the provisioning.
    private fun updateTokenMetadata(
        input: String,
        provisionResult: ProvisionResult
    ): Single<ProvisionResult> =
        tokenControlRepository.queryDigitizedTokensMetadata(input)
            .onErrorReturn { QueryResult.NetworkError(it.left()) }
            .map { _ -> provisionResult }
}
