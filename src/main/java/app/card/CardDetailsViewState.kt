package app.card

import app.cards.Card
import app.common2.Failure
import functional.util.Either

/**
 * All fields have defaults, so CardDetailsViewState() means nothing is loaded and there is no
 * error. Each operation keeps its own loading flag, so several can be true at once.
 */
data class CardDetailsViewState(
    val card: Card? = null,
    val cardQueryLoading: Boolean = false,
    val cardQueryError: Either<Throwable, List<String>>? = null,
    val cardStateChangeLoading: Boolean = false,
    val cardStateChangeMessage: String? = null,
    val contactlessChangeLoading: Boolean = false,
    val internetShoppingChangeLoading: Boolean = false,
    val mobileContactlessChangeLoading: Boolean = false,
    val defaultContactlessCardChangeLoading: Boolean = false,
    val digitizationPossible: Boolean = false,
    val orderingBlockedDebitCardsEnabled: Boolean = false,
    val orderingBlockedCreditCardsEnabled: Boolean = false,
    val googlePayProvisionLoading: Boolean = false,
    val googlePayMessage: String? = null,
    val errorMessage: String? = null,
    val fatalError: Failure? = null
) {
    /**
     * Sealed, so a when expression over it needs no else branch, and a new subclass breaks such
     * expressions until it is handled.
     */
    sealed class CardDetailsState {

        /**
         * Plain classes compare by reference, so two CardLoaded holding the same card are not
         * equal.
         */
        class CardLoaded(val card: Card) : CardDetailsState()
        class CardQueryLoading(val loading: Boolean) : CardDetailsState()
        class CardQueryFailed(val error: Either<Throwable, List<String>>) : CardDetailsState()
        object Cleared : CardDetailsState()
        class CardMessage(val message: String) : CardDetailsState()
        class CardStateChangeFailed(val errorMessage: String) : CardDetailsState()
        class ContactlessChangeLoading(val loading: Boolean) : CardDetailsState()
        class CardStateChangeError(val errorMessage: String) : CardDetailsState()
        class InternetShoppingChangeLoading(val loading: Boolean) : CardDetailsState()
        class MobileContactlessChangeLoading(val loading: Boolean) : CardDetailsState()
        class InternetShoppingChangeError(val errorMessage: String) : CardDetailsState()
        class DefaultContactlessChangeLoading(val loading: Boolean) : CardDetailsState()
        class MobileContactlessChangeError(val errorMessage: String) : CardDetailsState()
        class CardStateChangeLoading(val loading: Boolean) : CardDetailsState()
        class GooglePayProvisionLoading(val loading: Boolean) : CardDetailsState()
        class DigitizationPossible(val possible: Boolean) : CardDetailsState()
        class GooglePayError(val errorMessage: String) : CardDetailsState()
        /**
         * Unlike the other message and error subclasses, this one accepts null.
         */
        class GooglePayMessage(val message: String?) : CardDetailsState()
        class FatalError(val error: Failure) : CardDetailsState()
        object Closed : CardDetailsState()
        object Reset : CardDetailsState()
    }
}
