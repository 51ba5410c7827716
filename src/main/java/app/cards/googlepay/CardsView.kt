package app.cards.googlepay

import functional.util.QueryResult
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Card token state, token sync and payment service selection. Tokens are keyed by card id or vault
 * reference id.
 */
interface CardsView {

    fun observeCardTokenStates(): Observable<List<CardTokenState>>

    fun pushToken(cardId: String)

    fun syncTokens(): Single<QueryResult>

    fun selectPaymentService(result: PaymentService): Single<QueryResult>

    fun observePaymentService(): Observable<PaymentService>

    fun updateTokenStatus(vaultReferenceId: String)

    fun fetchTokens()
}
