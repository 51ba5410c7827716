package app.cards

import app.cards.domain.CardOperationResult
import app.cards.domain.UnblockCardResult
import app.cards.domain.UpdateCardResult
import app.domain.UrlComponents
import io.reactivex.Completable
import io.reactivex.Single
import com.belleto.mobile.business.cards.CardClass
import functional.util.QueryResult

/**
 * Repository for card data and operations, extending [CardsRepository].
 */
interface CardsRepository2 : CardsRepository {

    /**
     * Gets card settings configuration.
     *
     * @return Card settings configuration
     */
    fun getSettings(): UrlComponents

    /**
     * Queries card information by ID.
     *
     * @param cardId Identifier of the card to query
     * @param pin Optional PIN, null by default
     *
     * @return Query result with card information
     */
    fun queryCard(cardId: String, pin: String? = null): Single<QueryResult>

    /**
     * Queries detailed card information.
     *
     * @param cardId Identifier of the card to query
     * @param settings Settings to apply when retrieving card
     *
     * @return Query result with detailed card information
     */
    fun queryCardDetails(cardId: String, settings: String?): Single<QueryResult>

    /**
     * Updates card information; completes when the update is done.
     *
     * @param cardId Identifier of the card to update
     * @param settings New card settings
     */
    fun updateCard(cardId: String, settings: String): Completable

    /**
     * Queries the status of a card.
     *
     * @param cardId Identifier of the card
     *
     * @return Status of the card
     */
    fun queryCardStatus(cardId: String): Single<UnblockCardResult>

    /**
     * Queries the limits of a card.
     *
     * @param cardId Identifier of the card
     *
     * @return Result of card limits
     */
    fun queryCardLimits(cardId: String): Single<CardOperationResult>

    /**
     * Looks up settings by card class alone; unlike setCardSettings and removeCardSettings it
     * takes no card id.
     */
    fun getCardSettingsFor(cardClass: CardClass): UrlComponents

    /**
     * Gets the settings for a card of the given class.
     *
     * @param cardId Identifier of the card
     * @param cardClass Class of the card
     */
    fun setCardSettings(cardId: String, cardClass: CardClass): UrlComponents

    /**
     * Queries a card with the given flag.
     *
     * @param cardId Identifier of the card
     * @param isEnabled Flag to enable or disable card
     */
    fun queryCardFlag(cardId: String, isEnabled: Boolean): Single<UpdateCardResult>

    /**
     * Updates card flag.
     *
     * @param cardId Identifier of the card to update
     * @param isEnabled Flag to enable or disable card
     */
    fun updateCardFlag(cardId: String, isEnabled: Boolean): Single<QueryResult>

    /**
     * Queries card information by ID and further details.
     *
     * @param cardId Identifier of the card
     */
    fun queryCardWithDetails(cardId: String, panIdHash: String, expiryDate: String): Single<CardCredentials>

    /**
     * The card's digitization credentials for this app's wallet (queryCardWithDetails, whose
     * implementation sends the payment app instance id and the mobile app id), under the name that
     * the provisioning use cases call.
     */
    fun generateCardDigitizationCredentials(
        cardId: String,
        paymentAppInstanceId: String,
        mobileAppId: String
    ): Single<CardCredentials> = queryCardWithDetails(cardId, paymentAppInstanceId, mobileAppId)

    /**
     * Takes the same arguments as setCardSettings and, like getSettings, returns UrlComponents
     * directly rather than a Single or Completable.
     */
    fun removeCardSettings(cardId: String, cardClass: CardClass): UrlComponents

    /** updateCardsActive (the cards' digitization in progress, or no longer) under the name the digitization calls. */
    fun setDigitizationInProgressForCards(cardIds: List<String>, digitizationInProgress: Boolean): Completable =
        updateCardsActive(cardIds, digitizationInProgress)

    /** updateCard (the card's digitized card id) under the name the digitization calls. */
    fun setCardDigitized(cardId: String, digitizedCardId: String): Completable = updateCard(cardId, digitizedCardId)

    /** getSettings (the internet bank's business cards page) under the name the cards list opens it by. */
    fun getIbankBusinessCardsUrlComponents(): UrlComponents = getSettings()

    /** setCardSettings (the card's activation page) under the name the cards list opens it by. */
    fun getIbankCardActivationUrlComponents(cardId: String, cardClass: CardClass): UrlComponents =
        setCardSettings(cardId, cardClass)

}
