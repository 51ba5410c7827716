/*
 * Backs TokenControlRepository with the local DIGITIZED_TOKEN_DATA table, using SqliteMagic query
 * builders. Deletion emits no value, only completion or an error. The two observe methods return
 * observable SELECT queries and map each row to DigitizedTokenMetadata, whose active flag is true
 * only for ACTIVE status.
 */
package app.cards.token

import app.cards.googlepay.DigitizedTokenMetadata
import app.cards.googlepay.TokenControlRepository
import com.siimkinks.sqlitemagic.AND
import com.siimkinks.sqlitemagic.DELETE
import app.db.DigitizedTokenDataTable.DIGITIZED_TOKEN_DATA
import com.siimkinks.sqlitemagic.FROM
import com.siimkinks.sqlitemagic.IS
import com.siimkinks.sqlitemagic.SELECT
import com.siimkinks.sqlitemagic.WHERE
import io.reactivex.Completable
import io.reactivex.Observable
import com.belleto.mobile.business.cards.token.WalletId

class DigitizedTokenRepositoryImpl : TokenControlRepository {

  /**
   * ignoreElement drops the value the delete emits, so callers see only completion or an error.
   */
  override fun deleteToken(tokenUniqueReference: String): Completable =
    (DELETE
      FROM DIGITIZED_TOKEN_DATA
      WHERE (DIGITIZED_TOKEN_DATA.TOKEN_UNIQUE_REFERENCE IS tokenUniqueReference))
      .observe()
      .ignoreElement()

  override fun observeAllTokensForWallet(walletId: WalletId): Observable<List<DigitizedTokenMetadata>> =
    (SELECT
      FROM DIGITIZED_TOKEN_DATA
      WHERE (DIGITIZED_TOKEN_DATA.WALLET_ID IS walletId))
      .observe()
      .runQuery()
      .map { it.toMetadataItems() }

  /**
   * Both conditions must hold, so a card's tokens in other wallets are excluded.
   */
  override fun observeAllTokensForCard(cardId: String, walletId: WalletId): Observable<List<DigitizedTokenMetadata>> =
    (SELECT
      FROM DIGITIZED_TOKEN_DATA
      WHERE ((DIGITIZED_TOKEN_DATA.CARD_ID IS cardId) AND (DIGITIZED_TOKEN_DATA.WALLET_ID IS walletId)))
      .observe()
      .runQuery()
      .map { it.toMetadataList() }

  /**
   * Has the same body as toMetadataItems; each observe method uses one of the two.
   */
  private fun List<DigitizedTokenData>.toMetadataList(): List<DigitizedTokenMetadata> {
    return this.map { it.toDigitizedTokenMetadata() }
  }

  private fun List<DigitizedTokenData>.toMetadataItems(): List<DigitizedTokenMetadata> {
    return this.map { it.toDigitizedTokenMetadata() }
  }
}
