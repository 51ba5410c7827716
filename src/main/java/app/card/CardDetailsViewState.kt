/*
 * Holds the immutable state of a card details screen: the loaded card, a loading flag for the card
 * query and for each card setting change, Google Pay and digitization flags, and message and error
 * fields. Every property has a default, so CardDetailsViewState() is the starting state with no
 * card, nothing loading and no messages. PartialState is a closed set of single changes, each
 * carrying at most one value: a card, a flag, a message or a failure.
 */
package app.card

import app.common2.Failure
import functional.util.Either

/**
 * As a data class, copy() yields a changed state without touching this one, and equals compares
 * all sixteen constructor values.
 */
data class CardDetailsViewState(
    val card: CardDetails? = null,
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
    // The flags under the names the card details' view (CardDetailsFragment) reads them by.
    val isCardQueryLoading: Boolean get() = cardQueryLoading
    val isCardStateChangeLoading: Boolean get() = cardStateChangeLoading
    val isContactlessChangeLoading: Boolean get() = contactlessChangeLoading
    val isInternetShoppingChangeLoading: Boolean get() = internetShoppingChangeLoading
    val isMobileContactlessChangeLoading: Boolean get() = mobileContactlessChangeLoading
    val isDefaultContactlessCardChangeLoading: Boolean get() = defaultContactlessCardChangeLoading
    val isDigitizationPossible: Boolean get() = digitizationPossible
    val isGooglePayProvisionLoading: Boolean get() = googlePayProvisionLoading

    /**
     * Because the class is sealed, adding a subtype makes every exhaustive when over PartialState
     * fail to compile until the new case is handled.
     */
    sealed class PartialState {

        class CardLoaded(val card: CardDetails) : PartialState()
        class CardQueryLoading(val loading: Boolean) : PartialState()
        class CardQueryFailed(val error: Either<Throwable, List<String>>) : PartialState()
        /**
         * Cleared, DismissCardStateChangeMessage and Reset are singletons with no data.
         */
        object Cleared : PartialState()
        class StateChangeResultWithMessage(val message: String) : PartialState()
        class StateChangeFailedResult(val errorMessage: String) : PartialState()
        class ContactlessChangeLoading(val loading: Boolean) : PartialState()
        class ContactlessChangeFailedResult(val errorMessage: String) : PartialState()
        class InternetShoppingChangeLoading(val loading: Boolean) : PartialState()
        class MobileContactlessChangeLoading(val loading: Boolean) : PartialState()
        class InternetShoppingChangeFailedResult(val errorMessage: String) : PartialState()
        class DefaultContactlessCardChangeLoading(val loading: Boolean) : PartialState()
        class MobileContactlessChangeFailedResult(val errorMessage: String) : PartialState()
        class StateChangeLoading(val loading: Boolean) : PartialState()
        class GooglePayProvisionLoading(val loading: Boolean) : PartialState()
        class DigitizationPossible(val possible: Boolean) : PartialState()
        class GooglePayProvisionFailedResult(val errorMessage: String) : PartialState()
        /**
         * Unlike the other message cases, this message may be null.
         */
        class GooglePayMessage(val message: String?) : PartialState()
        class Error(val error: Failure) : PartialState()
        object DismissCardStateChangeMessage : PartialState()
        object Reset : PartialState()
    }
}
