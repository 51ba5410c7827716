package app.cards.domain

import app.cards.Card
import app.cards.CardLimit
import app.di.transactions.ProvisionResult
import functional.util.QueryResult
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Card screen contract that mixes data streams with loading, close and retry controls.
 */
interface CardsView {

	fun observeEnabled(): Observable<Boolean>

	fun observeSelectedCard(): Maybe<CardOperationResult>

	fun observeCardNumber(): Maybe<String>

	fun observeCardId(): Maybe<String>

	fun observeVisibility(): Maybe<Boolean>

	fun observeCompletion(): Completable

	/**
	 * Uses functional.util.QueryResult, not the app.di.transactions QueryResult that
	 * observeCardDetails and observeCardsRefresh return.
	 */
	fun observeErrors(): Observable<functional.util.QueryResult>

	fun observeCardState(): Single<ProvisionResult>

	fun observeCardDetails(): Single<QueryResult>

	fun observeCardsRefresh(): Single<QueryResult>

	fun observeCardDetailsUpdate(): Observable<Card>

    fun observeCardList(): Observable<List<CardLimit>>

	fun showLoading()

	fun hideLoading()

	fun close()

	fun retry()

	fun isLoading(): Boolean

	fun isOffline(): Boolean
}
