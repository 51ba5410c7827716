/*
 * Holds token metadata that can be observed for a whole wallet or for one card, and deleted by
 * token reference.
 */
package app.cards.googlepay

import com.belleto.mobile.business.cards.token.WalletId
import io.reactivex.Completable
import io.reactivex.Observable

interface TokenControlRepository {

  fun deleteToken(tokenUniqueReference: String): Completable

  fun observeAllTokensForWallet(walletId: WalletId): Observable<List<DigitizedTokenMetadata>>

  fun observeAllTokensForCard(cardId: String, walletId: WalletId): Observable<List<DigitizedTokenMetadata>>
}
