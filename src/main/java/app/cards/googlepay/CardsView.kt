/*
 * Declares card token operations as Rx streams: observing digitized tokens and token actions,
 * querying tokens, performing an action, and deleting, suspending or refreshing tokens by their
 * unique reference.
 */
package app.cards.googlepay

import functional.util.QueryResult
import io.reactivex.Observable
import io.reactivex.Single

interface CardsView {

    fun observeDigitizedTokens(): Observable<List<DigitizedToken>>

    fun deleteToken(tokenUniqueReference: String)

    fun queryTokens(): Single<QueryResult>

    fun performTokenAction(action: TokenAction): Single<QueryResult>

    fun observeTokenActions(): Observable<TokenAction>

    fun toggleTokenSuspended(tokenUniqueReference: String)

    fun refreshTokens()
}
