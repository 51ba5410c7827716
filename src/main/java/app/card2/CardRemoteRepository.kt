/*
 * Sends card operations to the remote card API and mirrors confirmed results into the local
 * SqliteMagic tables CARD_DATA and CARD_LIMIT_DATA. Any CardsRepository call not overridden here
 * goes straight to the local repository. Each network call is wrapped by retryNetworkSingle, and
 * its GraphQlResult is folded into a domain result: Success is first checked for a server-side
 * error, Errors carries the message list as right, and Failure carries the cause as left. Fetches
 * hand their payload to a Callable sync task, which rewrites the local rows inside one transaction
 * and forwards digitized token metadata to the listener. The remaining methods build fixed
 * UrlComponents paths, some chosen by card class and country.
 */
package app.card2

import app.cards.CardCredentials
import app.cards.CardsRepository
import app.cards.CardsRepository2
import app.cards.domain.CardOperationResult
import app.cards.domain.UnblockCardResult
import app.cards.domain.UpdateCardResult
import app.cards.token.DigitizedTokenMetadataListener
import app.db.CardLimitPersister
import com.siimkinks.sqlitemagic.CardLimitDataTable.CARD_LIMIT_DATA
import app.db.CardPersister
import com.siimkinks.sqlitemagic.CardDataTable.CARD_DATA
import com.siimkinks.sqlitemagic.DELETE
import com.siimkinks.sqlitemagic.FROM
import com.siimkinks.sqlitemagic.IS
import com.siimkinks.sqlitemagic.SET
import com.siimkinks.sqlitemagic.SqliteMagic
import com.siimkinks.sqlitemagic.TABLE
import com.siimkinks.sqlitemagic.UPDATE
import com.siimkinks.sqlitemagic.WHERE
import app.domain.UrlComponents
import app.feature3.FeatureRepository
import app.locale.Country
import app.locale.LanguageRepository
import com.belleto.mobile.business.cards.CardClass
import com.belleto.mobile.business.cards.CardLimitService
import com.belleto.mobile.business.cards.CardState
import com.belleto.mobile.business.util.RequirementNotSatisfiedException
import com.belleto.mobile.data.cards.CardBlockResponse
import com.belleto.mobile.data.cards.CardResponse
import com.belleto.mobile.data.cards.CardUnblockResponse
import com.belleto.mobile.data.cards.CardsResponse
import com.belleto.mobile.data.cards.GenerateCardDigitizationCredentialsResult
import functional.util.QueryResult
import functional.util.left
import kotlin.collections.mapOf as queryParamsOf
import functional.util.right
import io.reactivex.Completable
import io.reactivex.Single
import network.GraphQlResult
import network.retryNetworkSingle
import java.io.IOException
import java.util.concurrent.Callable

/**
 * Implements CardsRepository2 itself and delegates the CardsRepository interface to
 * localCardsRepository through Kotlin's by clause, so only the members overridden below differ
 * from the local behaviour. appPreferenceRepository is read only for the country, in
 * getCardSettingsFor.
 */
class CardRemoteRepository(
    private val cardsService: CardApi,
    private val featureRepository: FeatureRepository,
    private val localCardsRepository: CardsRepository,
    private val digitizedTokensHandler: DigitizedTokenMetadataListener,
    private val appPreferenceRepository: LanguageRepository
) : CardsRepository2, CardsRepository by localCardsRepository {

    /**
     * Returns a fixed path with no query parameters, independent of any card.
     */
    override fun getSettings(): UrlComponents {
        return UrlComponents("business/d2d/cards/list")
    }

    override fun queryCard(
        cardId: String,
        customerId: String?
    ): Single<QueryResult> {
        // The five feature flags are read when queryCard is called, not when the returned Single
        // is subscribed, so a flag changed between the two is not seen by this request. On Success
        // the single card payload is synced by CardSyncTask. Any GraphQlResult subtype other than
        // the three handled throws inside flatMap, which RxJava delivers as onError rather than as
        // an ErrorResult.
        return cardsService
            .fetchCard2(
                cardId,
                customerId,
                featureRepository.isEnabled("feature_card_limits"),
                featureRepository.isEnabled("feature_card_internet_shopping"),
                featureRepository.isEnabled("feature_google_pay"),
                featureRepository.isEnabled("feature_card_replacement"),
                featureRepository.isEnabled("feature_card_pin_reminder")
            )
            .retryNetworkSingle()
            .flatMap { response ->
                when (response) {
                    is GraphQlResult.Success -> {
                        // fromCallable runs the database sync only when this inner Single is
                        // subscribed, and any exception from it becomes the stream's error instead
                        // of QuerySuccess.
                        Single
                            .fromCallable(CardSyncTask(cardId, response.value))
                    }
                    is GraphQlResult.Errors -> Single.just(
                        QueryResult.ErrorResult(
                            error = response.errors.map { it.message }.right()
                        )
                    )
                    is GraphQlResult.Failure -> Single.just(
                        QueryResult.ErrorResult(
                            error = response.cause.left()
                        )
                    )
                    else -> throw IllegalStateException("Network response is not an error")
                }
            }
    }

    override fun queryCardDetails(
        customerId: String,
        customerGdpr: String?
    ): Single<QueryResult> {
        // Uses the same result folding as queryCard, but for the whole customer card list. Only
        // the Google Pay flag is sent, and customerGdpr may be null.
        return cardsService
            .fetchCustomerCards(
                customerId,
                customerGdpr,
                featureRepository.isEnabled("feature_google_pay")
            )
            .retryNetworkSingle()
            .flatMap { response ->
                when (response) {
                    is GraphQlResult.Success -> {
                        // customerId is matched against ACCOUNT_OWNER_ID in the sync, so it
                        // decides which local rows may be deleted.
                        Single
                            .fromCallable(CardListSyncTask(customerId, response.value))
                    }
                    is GraphQlResult.Errors -> Single.just(
                        QueryResult.ErrorResult(
                            error = response.errors.map { it.message }.right()
                        )
                    )
                    is GraphQlResult.Failure -> Single.just(
                        QueryResult.ErrorResult(
                            error = response.cause.left()
                        )
                    )
                    else -> throw IllegalStateException("Network response is not an error")
                }
            }
    }

    /**
     * Replaces the customer's local card list with the fetched one. Example: the customer has
     * local cards A, B and C, and the response holds A, C and a D in UNKNOWN state. B and its
     * limits are deleted, A and C are upserted, D is filtered out so any local D row is deleted
     * too, and only the tokens of A and C reach the listener.
     */
    private inner class CardListSyncTask(
        private val customerId: String,
        private val cardsResponse: CardsResponse
    ) : Callable<QueryResult> {

        /**
         * The deletes, the upsert and the token callback all run before markSuccessful. An
         * exception from any of them, including from the listener, skips the commit and propagates
         * out of call. QuerySuccess is returned only after the transaction ends normally.
         */
        override fun call(): QueryResult {
            val transaction = SqliteMagic.newTransaction()
            try {
                // knownCards is a lazy sequence, so the UNKNOWN filter runs once when the models
                // are built and again when tokens are gathered. Tokens of cards in an unknown
                // state are never forwarded.
                val knownCards = cardsResponse.cards
                    .asSequence()
                    .filter { it.state != CardState.UNKNOWN }
                val cards = knownCards
                    .map(CardResponse::toCardModel)
                    .toList()
                // With no known cards, every CARD_DATA and CARD_LIMIT_DATA row owned by the
                // customer is removed and the listener is not called.
                if (cards.isEmpty()) {
                    (DELETE FROM CARD_DATA WHERE (CARD_DATA.ACCOUNT_OWNER_ID IS customerId))
                        .execute()
                    (DELETE FROM CARD_LIMIT_DATA WHERE (CARD_LIMIT_DATA.ACCOUNT_OWNER_ID IS customerId))
                        .execute()
                } else {
                    // Rows with these ids survive the deletes below and are then upserted.
                    val cardIds = cards.map { it.cardId }
                    // Drop the customer's cards and limits that are missing from the response
                    (DELETE FROM CARD_DATA WHERE ((CARD_DATA.ACCOUNT_OWNER_ID IS customerId)
                        .and(CARD_DATA.CARD_ID.notIn(cardIds))))
                        .execute()
                    (DELETE FROM CARD_LIMIT_DATA WHERE ((CARD_LIMIT_DATA.ACCOUNT_OWNER_ID IS customerId)
                        .and(CARD_LIMIT_DATA.CARD_ID.notIn(cardIds))))
                        .execute()

                    // Upserts matched on CARD_ID. With ignoreNullValues, null fields in a model
                    // are not written, so a value the list response leaves null keeps what the
                    // local row already had. Limits of surviving cards are left untouched here,
                    // unlike CardSyncTask, which rewrites them.
                    CardPersister.BulkPersist
                        .create(cards)
                        .byColumn(CARD_DATA.CARD_ID)
                        .ignoreNullValues()
                        .execute()

                    // One flat list of digitized tokens across all known cards goes to the
                    // listener in a single call, while the transaction is still open.
                    knownCards
                        .flatMap { it.digitizedTokens.asSequence() }
                        .toList()
                        .run {
                            digitizedTokensHandler.onMetadataLoaded(this)
                        }
                }
                transaction.markSuccessful()
            } finally {
                transaction.end()
            }

            return QueryResult.QuerySuccess
        }
    }

    /**
     * Updates the server first. The local INTERNET_SHOPPING_ENABLED column is written only after
     * the API confirms the change without a response error, so a rejected or failed call leaves
     * the local flag as it was.
     */
    private fun updateInternetShoppingState(
        cardId: String,
        enabled: Boolean
    ): Single<QueryResult> {
        return cardsService
            .run {
                // enabled picks which endpoint is called. Both return the same response type, so
                // the handling below is shared.
                if (enabled) {
                    enableInternetShopping(
                        cardId = cardId
                    )
                } else {
                    disableInternetShopping(
                        cardId = cardId
                    )
                }
            }
            .retryNetworkSingle()
            .flatMap { response ->
                when (response) {
                    is GraphQlResult.Success -> {
                        // A Success envelope can still carry a business error. It is turned into
                        // an ErrorResult through asResult, and the table is not touched.
                        val error = response.value.getResponseError()
                        if (error == null) {
                            (UPDATE TABLE CARD_DATA
                                SET (CARD_DATA.INTERNET_SHOPPING_ENABLED to enabled)
                                WHERE (CARD_DATA.CARD_ID IS cardId))
                                .observe()
                                .map { QueryResult.QuerySuccess }
                        } else {
                            return@flatMap Single.just(
                                QueryResult.ErrorResult(
                                    error = error.asResult()
                                )
                            )
                        }
                    }
                    is GraphQlResult.Errors -> Single.just(
                        QueryResult.ErrorResult(
                            error = response.errors.map { it.message }.right()
                        )
                    )
                    is GraphQlResult.Failure -> Single.just(
                        QueryResult.ErrorResult(
                            error = response.cause.left()
                        )
                    )
                    else -> throw IllegalStateException("Network response is not an error")
                }
            }
    }

    /**
     * Builds a jump link to the activation page for the card's class. Example: DEBIT with cardId
     * 42 gives path private/d2d/mobilejump with query {redirectToDebitCardActivationPage=true,
     * cardId=42}. Any class other than DEBIT or CREDIT throws IllegalStateException synchronously
     * to the caller, not through Rx.
     */
    override fun setCardSettings(cardId: String, cardClass: CardClass): UrlComponents {
        val query = when (cardClass) {
            CardClass.DEBIT -> queryParamsOf(
                "redirectToDebitCardActivationPage" to "true",
                "cardId" to cardId
            )
            CardClass.CREDIT -> queryParamsOf(
                "redirectToCreditCardActivationPage" to "true",
                "cardId" to cardId
            )
            else -> throw IllegalStateException("No card activation ibank path for card class $cardClass")
        }

        return UrlComponents(
            "private/d2d/mobilejump",
            query
        )
    }

    /**
     * Uses the same jump path as setCardSettings, but with the limits-page flag for the class.
     * Other classes throw IllegalStateException in the same way.
     */
    override fun removeCardSettings(cardId: String, cardClass: CardClass): UrlComponents {
        val query = when (cardClass) {
            CardClass.DEBIT -> queryParamsOf(
                "redirectToDebitCardLimitsPage" to "true",
                "cardId" to cardId
            )
            CardClass.CREDIT -> queryParamsOf(
                "redirectToCreditCardLimitsPage" to "true",
                "cardId" to cardId
            )
            else -> throw IllegalStateException("No card limit change ibank path for card class $cardClass")
        }

        return UrlComponents(
            "private/d2d/mobilejump",
            query
        )
    }

    /**
     * Toggles contactless on the server; toContactlessResult then writes CONTACTLESS_ENABLED
     * locally only when the response has no error.
     */
    override fun queryCardFlag(cardId: String, enabled: Boolean): Single<UpdateCardResult> {
        return cardsService
            .run {
                if (enabled) {
                    enableContactless(
                        cardId = cardId
                    )
                } else {
                    disableContactless(
                        cardId = cardId
                    )
                }
            }
            .retryNetworkSingle()
            .flatMap { toContactlessResult(enabled, cardId, it) }
    }

    /**
     * Sends an unblock request and maps the response without any database write, so this method
     * leaves the stored STATE unchanged.
     */
    override fun queryCardStatus(cardId: String): Single<UnblockCardResult> {
        return cardsService
            .unblockCard(
                cardId = cardId
            )
            .retryNetworkSingle()
            .map { toUnblockResult(it) }
    }

    /**
     * Sends a block request for the card. On an error-free success, toBlockResult updates the
     * local row before emitting the message.
     */
    override fun queryCardLimits(cardId: String): Single<CardOperationResult> {
        return cardsService
            .blockCard(
                cardId = cardId
            )
            .retryNetworkSingle()
            .flatMap { toBlockResult(cardId, it) }
    }

    /**
     * Forwards both arguments unchanged to updateInternetShoppingState.
     */
    override fun updateCardFlag(cardId: String, enabled: Boolean): Single<QueryResult> {
        return updateInternetShoppingState(
            cardId = cardId,
            enabled = enabled
        )
    }

    /**
     * Requests digitization credentials for the card and app instance. Every non-success outcome,
     * including a business error inside a Success envelope, arrives as a Single error rather than
     * as a result value.
     */
    override fun queryCardWithDetails(
        cardId: String,
        paymentAppInstanceId: String,
        mobileAppId: String
    ): Single<CardCredentials> {
        return cardsService
            .requestDigitizationCredentials(
                cardId = cardId,
                paymentAppInstanceId = paymentAppInstanceId,
                mobileAppId = mobileAppId
            )
            .retryNetworkSingle()
            .flatMap { response -> toDigitizationCredentials(response) }
    }

    /**
     * Writes the digitized card id locally for cardId without any API call. ignoreElement drops
     * the Single's value, so the Completable only signals completion or error.
     */
    override fun updateCard(cardId: String, digitizedCardId: String): Completable {
        return (UPDATE TABLE CARD_DATA
            SET (CARD_DATA.DIGITIZED_CARD_ID to digitizedCardId)
            WHERE (CARD_DATA.CARD_ID IS cardId))
            .observe()
            .ignoreElement()
    }

    /**
     * Example: country LT with DEBIT gives private/d2d/cards/debit_cards_main, while LV with DEBIT
     * gives private/d2d/cards/debit_card. Countries other than EE, LV and LT, and classes other
     * than DEBIT or CREDIT, throw IllegalStateException at call time.
     */
    override fun getCardSettingsFor(cardClass: CardClass): UrlComponents {
        val locale = appPreferenceRepository.getCountry()
        val path = when (locale) {
            Country.EE -> when (cardClass) {
                CardClass.DEBIT -> "private/d2d/cards/debit"
                CardClass.CREDIT -> "private/d2d/cards/credit"
                else -> throw IllegalStateException("No card ordering ibank path for card class $cardClass")
            }
            Country.LV -> when (cardClass) {
                CardClass.DEBIT -> "private/d2d/cards/debit_card"
                CardClass.CREDIT -> "private/d2d/cards/credit_card"
                else -> throw IllegalStateException("No card ordering ibank path for card class $cardClass")
            }
            Country.LT -> when (cardClass) {
                CardClass.DEBIT -> "private/d2d/cards/debit_cards_main"
                CardClass.CREDIT -> "private/d2d/cards/credit_card"
                else -> throw IllegalStateException("No card ordering ibank path for card class $cardClass")
            }
            else -> throw IllegalStateException("No order new card path for country $locale")
        }

        return UrlComponents(path)
    }

    /**
     * Syncs one fetched card. Its limits are always cleared first; then either the card and its
     * ATM, CASH_OUT and PURCHASES limits are stored, or the card row is deleted.
     */
    private inner class CardSyncTask(
        private val cardId: String,
        private val cardResponse: CardResponse
    ) : Callable<QueryResult> {

        /**
         * Follows the same transaction pattern as CardListSyncTask. An exception anywhere,
         * including from the token listener or the limit persister, ends the transaction without
         * markSuccessful and is rethrown.
         */
        override fun call(): QueryResult {
            val transaction = SqliteMagic.newTransaction()
            try {
                (DELETE FROM CARD_LIMIT_DATA WHERE (CARD_LIMIT_DATA.CARD_ID IS cardId))
                    .execute()

                // Because the limits are cleared before this check, a card in an unknown state
                // also loses its limits, and a known card's limit set is fully replaced, so limits
                // no longer in the response disappear.
                if (cardResponse.state != CardState.UNKNOWN) {
                    CardPersister.Persist
                        .create(cardResponse.toCardModel())
                        .byColumn(CARD_DATA.CARD_ID)
                        .ignoreNullValues()
                        .execute()

                    // Only this card's tokens are reported, whereas the list sync reports the
                    // tokens of all cards at once.
                    digitizedTokensHandler.onMetadataLoaded(cardResponse.digitizedTokens)
                    // Limits are rebuilt from the card's services; services of any other
                    // CardLimitService kind map to null and are dropped. Each kept limit is tied
                    // to cardId and the account owner id, which is the column the list sync
                    // deletes by.
                    cardResponse.services
                        .mapNotNull { service ->
                            when (service.cardService) {
                                CardLimitService.ATM,
                                CardLimitService.CASH_OUT,
                                CardLimitService.PURCHASES ->
                                    service.toCardRequest(cardId, cardResponse.account.ownerId)
                                else -> null
                            }
                        }
                        .takeIf { it.isNotEmpty() }
                        ?.run {
                            // Runs only when at least one limit was kept. With none, the card has
                            // no limit rows after the earlier delete.
                            CardLimitPersister.create(this)
                                .execute()
                        }

                } else {
                    // A card in an unknown state is not kept locally
                    (DELETE FROM CARD_DATA WHERE (CARD_DATA.CARD_ID IS cardId))
                        .execute()
                }
                transaction.markSuccessful()
            } finally {
                transaction.end()
            }

            return QueryResult.QuerySuccess
        }
    }

    /**
     * Response mappers shared by the instance methods. They use only their arguments and the
     * SqliteMagic tables, not repository fields.
     */
    companion object {

        /**
         * Unlike the other mappers, this one reports every failure as a Single error. Example:
         * Errors with messages "a" and "b" becomes IOException("a\nb"), Failure yields its own
         * cause, and a Success whose result has an error becomes RequirementNotSatisfiedException
         * carrying the error code.
         */
        private fun toDigitizationCredentials(response: GraphQlResult<GenerateCardDigitizationCredentialsResult>): Single<CardCredentials> {
            return when (response) {
                is GraphQlResult.Success -> {
                    val result = response.value
                    val error = result.error
                    if (error == null) {
                        Single.just(result.toCredentials())
                    } else {
                        Single.error(RequirementNotSatisfiedException("Card digitization credentials generation failed. ErrorCode=${error.code}"))
                    }
                }
                else -> Single.error(
                    Callable {
                        // The Callable form of Single.error builds the throwable for each
                        // subscriber at subscription time. An unexpected GraphQlResult subtype
                        // therefore yields an IllegalStateException as the stream error instead of
                        // being thrown here.
                        when (response) {
                            is GraphQlResult.Errors -> {
                                val reason = response.errors.map { it.message }.joinToString(separator = "\n")

                                IOException(reason)
                            }
                            is GraphQlResult.Failure -> response.cause
                            else -> IllegalStateException("Network response is not an error")
                        }
                    }
                )
            }
        }

        /**
         * On an error-free success, the local row is set to BLOCKED and its digitized card id is
         * overwritten in one UPDATE before the server message is emitted. A business error is
         * returned as ErrorMessage without a database write.
         */
        private fun toBlockResult(cardId: String, response: GraphQlResult<CardBlockResponse>): Single<CardOperationResult> {
            return when (response) {
                is GraphQlResult.Success -> {
                    val error = response.value.error
                    if (error == null) {
                        (UPDATE TABLE CARD_DATA
                            SET (CARD_DATA.STATE to CardState.BLOCKED)
                            SET (CARD_DATA.DIGITIZED_CARD_ID to "")
                            WHERE (CARD_DATA.CARD_ID IS cardId))
                            .observe()
                            .map {
                                // The message comes from the original response, not from the
                                // update's result; a missing message becomes empty text.
                                CardOperationResult.Message(
                                    message = response.value.message ?: ""
                                )
                            }
                    } else {
                        Single.just(
                            CardOperationResult.ErrorMessage(
                                errorMessage = error.message
                            )
                        )
                    }
                }
                is GraphQlResult.Errors -> Single.just(
                    CardOperationResult.NetworkFailure(
                        error = response.errors.map { it.message }.right()
                    )
                )
                is GraphQlResult.Failure -> Single.just(
                    CardOperationResult.NetworkFailure(
                        error = response.cause.left()
                    )
                )
                else -> throw IllegalStateException("Network response is not an error")
            }
        }

        /**
         * Has the same shape as toBlockResult. The CONTACTLESS_ENABLED write happens only for an
         * error-free success, a business error becomes Failure, and Errors and Failure become
         * NetworkFailure with the right and left sides respectively.
         */
        private fun toContactlessResult(
            contactlessEnabled: Boolean,
            cardId: String,
            response: GraphQlResult<CardErrorHolder>
        ): Single<UpdateCardResult> {
            return when (response) {
                is GraphQlResult.Success -> {
                    val error = response.value.getResponseError()
                    if (error == null) {
                        (UPDATE TABLE CARD_DATA
                            SET (CARD_DATA.CONTACTLESS_ENABLED to contactlessEnabled)
                            WHERE (CARD_DATA.CARD_ID IS cardId))
                            .observe()
                            .map { UpdateCardResult.Success }
                    } else {
                        Single.just(
                            UpdateCardResult.Failure(
                                errorMessage = error.message
                            )
                        )
                    }
                }
                is GraphQlResult.Errors -> Single.just(
                    UpdateCardResult.NetworkFailure(
                        error = response.errors.map { it.message }.right()
                    )
                )
                is GraphQlResult.Failure -> Single.just(
                    UpdateCardResult.NetworkFailure(
                        error = response.cause.left()
                    )
                )
                else -> throw IllegalStateException("Network response is not an error")
            }
        }

        /**
         * Does plain mapping with no Rx or database work, so it is applied with map rather than
         * flatMap. An unexpected subtype throws, and the enclosing map turns that into onError.
         */
        private fun toUnblockResult(response: GraphQlResult<CardUnblockResponse>): UnblockCardResult {
            return when (response) {
                is GraphQlResult.Success -> {
                    val error = response.value.error
                    if (error == null) {
                        UnblockCardResult.Success
                    } else {
                        UnblockCardResult.Failure(
                            errorMessage = error.message
                        )
                    }
                }
                is GraphQlResult.Errors ->
                    UnblockCardResult.NetworkError(
                        error = response.errors.map { it.message }.right()
                    )
                is GraphQlResult.Failure ->
                    UnblockCardResult.NetworkError(
                        error = response.cause.left()
                    )
                else -> throw IllegalStateException("Network response is not an error")
            }
        }

    }

}
