/*
 * Asks Google Pay to select a card's token on this device. From a card id, it zips the first
 * emission of the on-device token lookup with the card's brand from the cards repository. It then
 * asks the Google Pay repository to select that token for that brand. A missing token or any
 * upstream error ends as a Failed result rather than an error signal, so subscribers only ever see
 * a TokenActionResult.
 */
package app.cards.googlepay

import app.cards.CardsRepository
import app.cards.googlepay.GooglePayTokenInfo
import app.di.transactions.GooglePayRepository
import app.di.transactions.TokenActionResult
import com.belleto.mobile.business.cards.CardBrand
import functional.util.Optional
import functional.util.getOrElse
import functional.util.map
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import app.router.ResultMapper

internal class GooglePayTokenSelector(
    private val cardsRepository: CardsRepository,
    private val googlePayRepository: GooglePayRepository,
    private val observeCardGooglePayTokenOnDevice: ResultMapper<String, Observable<Optional<GooglePayTokenInfo>>>
) : ResultMapper<String, Single<TokenActionResult>> {

    /**
     * An empty token optional returns Failed at once, without calling the Google Pay repository.
     */
    private fun selectToken(group: Pair<Optional<GooglePayTokenInfo>, CardBrand>): Single<TokenActionResult> {
        val (googlePayTokenOptional, cardGroup) = group

        return googlePayTokenOptional.map { googlePayTokenInfo ->
            googlePayRepository.requestSelectToken(
                tokenUniqueReference = googlePayTokenInfo.tokenUniqueReference,
                cardGroup = cardGroup
            )
        }.getOrElse { Single.just(TokenActionResult.Failed()) }
    }

    /**
     * firstOrError turns a lookup that completes without emitting into an error, which
     * onErrorReturn then turns into Failed carrying the cause.
     */
    override fun invoke(input: String): Single<TokenActionResult> =
        Singles.zip(
            observeCardGooglePayTokenOnDevice(input).firstOrError(),
            // emits an error when no card group is found
            cardsRepository.getCardGroup(cardId = input).toSingle()
        )
            .flatMap { selectToken(it) }
            .onErrorReturn { TokenActionResult.Failed(it) }
}
