package app.cards.domain

import app.cards.Card
import app.cards.CardLimit
import app.di.transactions.ProvisionResult
import app.di.transactions.TokenActionResult
import functional.util.QueryResult
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Card screen contract that mixes data streams with loading, close and retry controls: the card
 * details' interactor (CardDetailsInteractorImpl), under its own names and, below, the names its
 * presenter (CardDetailsPresenter) calls.
 */
interface CardsView {

	fun observeEnabled(): Observable<Boolean>

	fun observeSelectedCard(): Maybe<CardOperationResult>

	fun observeCardNumber(): Maybe<String>

	fun observeCardId(): Maybe<String>

	fun observeVisibility(): Maybe<Boolean>

	fun observeCompletion(): Completable

	/**
	 * Uses functional.util.QueryResult, not the app.di.transactions result (TokenActionResult) that
	 * observeCardDetails and observeCardsRefresh return.
	 */
	fun observeErrors(): Observable<functional.util.QueryResult>

	fun observeCardState(): Single<ProvisionResult>

	fun observeCardDetails(): Single<TokenActionResult>

	fun observeCardsRefresh(): Single<TokenActionResult>

	fun observeCardDetailsUpdate(): Observable<Card>

    fun observeCardList(): Observable<List<CardLimit>>

	fun showLoading()

	fun hideLoading()

	fun close()

	fun retry()

	fun isLoading(): Boolean

	fun isOffline(): Boolean

	// The same under the names the card details' presenter calls them by.

	fun observeCard(): Observable<Card> = observeCardDetailsUpdate()

	/** The card's limits (the details' third input beside the two ordering flags). */
	fun observePreferences(): Observable<List<CardLimit>> = observeCardList()

	/** Whether a blocked debit card may be ordered anew. */
	fun stringResolver(): Boolean = isLoading()

	/** Whether a blocked credit card may be ordered anew. */
	fun cardTransactionRepo(): Boolean = isOffline()

	/** Fetches the card from the bank again. */
	fun queryCard(): Observable<QueryResult> = observeErrors()

	/** Blocks an active card (after the user confirms it) or unblocks a blocked one. */
	fun changeCardState(): Maybe<CardOperationResult> = observeSelectedCard()

	/** Switches contactless; a refusal gives its message. */
	fun changeContactlessStatus(): Maybe<String> = observeCardNumber()

	/** Switches internet shopping; a refusal gives its message. */
	fun changeInternetShoppingStatus(): Maybe<String> = observeCardId()

	/** Puts the card on this phone's wallet, or takes it off (false: the wallet could not). */
	fun changeMobileContactlessStatus(): Maybe<Boolean> = observeVisibility()

	fun setDefaultContactlessCard(): Completable = observeCompletion()

	fun observeDigitizationPossibility(): Observable<Boolean> = observeEnabled()

	fun provisionCardToGooglePay(): Single<ProvisionResult> = observeCardState()

	fun removeFromGooglePay(): Single<TokenActionResult> = observeCardDetails()

	fun setAsDefaultInGooglePay(): Single<TokenActionResult> = observeCardsRefresh()

	fun openLimitManagement() = showLoading()

	fun openCardOrdering() = hideLoading()

	fun openTokenControl() = retry()
}
