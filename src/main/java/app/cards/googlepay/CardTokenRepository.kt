package app.cards.googlepay

import io.reactivex.Observable
import io.reactivex.Single
import functional.util.QueryResult

/**
 * Each lifecycle call takes a token's unique reference and reports its outcome as one QueryResult.
 */
interface CardTokenRepository : TokenControlRepository {

  fun observeDigitizedTokens(cardId: String): Observable<List<DigitizedToken>>

  fun unsuspendToken(tokenUniqueReference: String): Single<QueryResult>

  fun loadTokenMetadata(tokenUniqueReference: String): Single<QueryResult>

  fun removeToken(tokenUniqueReference: String): Single<QueryResult>

  fun renewToken(tokenUniqueReference: String): Single<QueryResult>

  fun suspendToken(tokenUniqueReference: String): Single<QueryResult>

  /**
   * The card's token metadata reloaded from the bank (loadTokenMetadata, whose implementation fetches it
   * by card id), under the name that the provisioning use cases call.
   */
  fun queryDigitizedTokensMetadata(cardId: String): Single<QueryResult> = loadTokenMetadata(cardId)

}
