package app.cards.googlepay

import app.cards.CardsRepository
import com.belleto.mobile.business.cards.CardGroup
import com.belleto.mobile.business.cards.token.WalletId
import io.reactivex.Observable
import io.reactivex.SingleSource
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.zip
import app.router.StreamProvider
import app.di.transactions.GooglePayRepository

/**
 * Observes the Google Pay tokens that are present on this device.
 */
class ObserveGooglePayTokens(
  private val cardsRepository: CardsRepository,
  private val googlePayRepository: GooglePayRepository,
  private val tokenControlRepository: TokenControlRepository
) : StreamProvider<Observable<List<GooglePayTokenInfo>>> {

  override fun observe(): Observable<List<GooglePayTokenInfo>> {
    val allTokens = tokenControlRepository
      .observeAllTokensForWallet(WalletId.GOOGLE)

    // startWith lets combineLatest emit as soon as the first token list arrives, instead of
    // waiting for a data change.
    val dataChanged = googlePayRepository.observeDataChanged()
      .startWith(Unit)

    // switchMap drops a device check still running when a newer token list or data change arrives.
    return Observables.combineLatest(allTokens, dataChanged)
      .switchMap { (tokenList) -> fetchTokensWithDeviceState(tokenList) }
  }

  private fun fetchTokensWithDeviceState(allTokens: List<DigitizedTokenMetadata>): Observable<List<GooglePayTokenInfo>> {
    // Single.zip over no sources errors rather than emitting an empty list, so this returns
    // directly.
    if (allTokens.isEmpty()) {
      // Early exit if no tokens available
      return Observable.just(emptyList())
    }

    // A failed lookup drops only its own token. For example, three tokens with one error give at
    // most two results.
    return allTokens
      .map { tokenMetadata ->
        cardsRepository
          .getCardGroup(tokenMetadata.cardId)
          .toSingle() // Errors when no card group is found
          .flatMap { checkTokenOnDevice(tokenMetadata, it) }

          // Any error counts as the token not being on the device
          .onErrorReturnItem(false)

          .map { tokenMetadata to it } // Carry metadata with device state
      }

      // Zip the per-token singles into one that emits the tokens on the device once all have emitted
      .zip { results ->
        results.mapNotNull { (tokenMetadata, tokenOnDevice) ->
          if (tokenOnDevice) {
            tokenMetadata.toGooglePayTokenInfo()
          } else {
            null
          }
        }
      }.toObservable()
  }

  private fun checkTokenOnDevice(
    tokenMetadata: DigitizedTokenMetadata,
    cardGroup: CardGroup
  ): SingleSource<Boolean> = googlePayRepository.isTokenOnDevice(tokenMetadata.tokenUniqueReference, cardGroup)
}
