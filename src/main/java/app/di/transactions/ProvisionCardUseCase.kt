/*
 * Provisions a card into Google Pay by card id. It fetches a mobile app id, the wallet's payment
 * app instance id and the card, then gets digitization credentials, pushes the card with them and
 * refreshes token metadata. In parallel it passes external activity results to the repository's
 * handler. The first of these two paths to signal decides the outcome: ending without a value
 * gives Cancelled, and any error gives UnknownError.
 */
package app.di.transactions

import app.cards.Card
import app.cards.CardCredentials
import app.cards.CardsRepository2
import app.cards.googlepay.CardTokenRepository
import app.device3.PermissionRequester
import app.router.ResultMapper
import app.router.StreamProvider
import app.wallet4.WalletRepository
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import com.belleto.mobile.business.util.RequirementNotSatisfiedException
import functional.util.Absent
import functional.util.Optional
import functional.util.QueryResult
import functional.util.Some
import functional.util.left

class ProvisionCardUseCase(
    private val cardsRepository: CardsRepository2,
    private val walletRepository: WalletRepository,
    private val googlePayRepository: GooglePayRepository,
    private val tokenControlRepository: CardTokenRepository,
    private val externalActivityManager: PermissionRequester,
    private val getMobileAppId: StreamProvider<Single<String>>
) : ResultMapper<String, Single<ProvisionResult>> {

    override fun map(input: String): Single<ProvisionResult> {
        // Completes only after the results stream ends and every handled result completes. As a
        // Maybe built from a Completable it never holds a value, so if it wins the race the result
        // is Cancelled.
        val results: Maybe<ProvisionResult> = externalActivityManager.observeResults()
            .flatMapCompletable(googlePayRepository::handlePushCardResults)
            .toMaybe()

        val mobileAppIdCall     = getMobileAppId.get()
        // Takes only the first emission; an Absent id is turned into an exception in
        // provisionWithPaymentAppInstance.
        val paymentAppInstanceIdCall  = walletRepository.observePaymentAppInstanceId().firstOrError()
        val cardCall            = cardsRepository.observeCard(input).firstOrError()

        val provisioned: Maybe<ProvisionResult> = Singles.zip(
            mobileAppIdCall, paymentAppInstanceIdCall, cardCall
        ).flatMap { dstr ->
            provisionWithPaymentAppInstance(input, dstr)
        }.toMaybe()

        // amb keeps whichever Maybe signals first and disposes the other. For example, if the
        // results stream ends before the push returns, the push is dropped and Cancelled is
        // returned.
        return Maybe.amb(listOf(results, provisioned))
            .toSingle(ProvisionResult.Cancelled)
            .onErrorReturn(ProvisionResult::UnknownError)
    }

    private fun provisionWithPaymentAppInstance(
        input: String,
        dstr: Triple<String, Optional<String>, Card>
    ): Single<ProvisionResult> {
        val (mobileAppId, paymentAppInstanceIdOptional, card) = dstr

        val paymentAppInstanceId = when (paymentAppInstanceIdOptional) {
            // Throwing inside the flatMap fails the Single, so map turns this into an UnknownError
            // carrying the exception.
            Absent -> throw RequirementNotSatisfiedException(
                "Missing payment app instance id - cannot provision card without it"
            )
            is Some<String> -> paymentAppInstanceIdOptional.value
        }

        // Runs strictly in order: credentials, then the push using their card id and secret, then
        // the metadata refresh, which passes the push result through.
        return cardsRepository.generateCardDigitizationCredentials(input, paymentAppInstanceId, mobileAppId)
            .flatMap { cardCredentials -> pushCardToGooglePay(card, cardCredentials) }
            .flatMap { pushResults -> updateTokenMetadata(input, pushResults) }
    }

    /**
     * Sends the card id from the credentials, not the input id, and shows the card number as the
     * display name.
     */
    private fun pushCardToGooglePay(
        card: Card,
        cardCredentials: CardCredentials
    ): Single<ProvisionResult> =
        googlePayRepository.pushCardToGooglePay(
            cardId = cardCredentials.cardId,
            cardSecret = cardCredentials.secret,
            cardDisplayName = card.number
        )

    // Updating the token metadata is best effort; a failure here does not fail the provisioning.
    private fun updateTokenMetadata(
        input: String,
        provisionResult: ProvisionResult
    ): Single<ProvisionResult> =
        tokenControlRepository.queryDigitizedTokensMetadata(input)
            .onErrorReturn { QueryResult.NetworkError(it.left()) }
            .map { _ -> provisionResult }
}
