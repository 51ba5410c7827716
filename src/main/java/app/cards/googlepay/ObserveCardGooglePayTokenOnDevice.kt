package app.cards.googlepay

import app.cards.CardsRepository
import com.belleto.mobile.business.cards.CardGroup
import com.belleto.mobile.business.cards.token.WalletId
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import java.util.NoSuchElementException
import app.router.ResultMapper
import app.di.transactions.GooglePayRepository
import functional.util.Absent
import functional.util.Optional
import functional.util.Present

/**
 * Observes the card's Google Pay token that is present on this device.
 */
class ObserveCardGooglePayTokenOnDevice(
  private val cardsRepository: CardsRepository,
  private val googlePayRepository: GooglePayRepository,
  private val tokenControlRepository: TokenControlRepository
) : ResultMapper<String, Observable<Optional<GooglePayTokenInfo>>> {

  override fun map(input: String): Observable<Optional<GooglePayTokenInfo>> {
    val tokens: Observable<List<DigitizedTokenMetadata>> = tokenControlRepository
      .observeAllTokensForCard(input, WalletId.GOOGLE)

    // Unlike an empty token list, a missing card group errors the whole stream.
    val cardGroup: Observable<CardGroup> = cardsRepository
      .getCardGroup(input)

      // A missing card group errors the stream
      .switchIfEmpty(Maybe.error(NoSuchElementException("Card group missing")))
      .toObservable()

    val dataChanged = googlePayRepository.observeDataChanged()
      .startWith(Unit)

    // After any error the stream emits Absent once and completes, so later data changes are no
    // longer seen.
    return Observables.combineLatest(tokens, cardGroup, dataChanged)
      .switchMap { switchOnTokenLookup(it) }

      // Any error is reported as no token on the device
      .onErrorReturnItem(Absent)
  }

  /**
   * Single.merge emits in completion order, so the first check to answer Present wins, not the
   * first token in the list. An error before any Present fails the whole lookup, unlike
   * ObserveGooglePayTokens, which drops only that token.
   */
  private fun switchOnTokenLookup(it: Triple<List<DigitizedTokenMetadata>, CardGroup, Unit>): Observable<Optional<GooglePayTokenInfo>> {
    val allTokens: List<DigitizedTokenMetadata> = it.first

    val cardGroup = it.second

    // Skips the device query. An empty merge would also end as Absent.
    if (allTokens.isEmpty()) {
      return Observable.just(Absent)
    }

    // Emits the first token that is found on the device
    return Single
      .merge(
        allTokens.map { tokenMetadata ->
          googlePayRepository
            // Query with tokenUniqueReference
            .isTokenOnDevice(tokenMetadata.tokenUniqueReference, cardGroup)
            .map {
              if (it) {
                Present(tokenMetadata.toGooglePayTokenInfo())
              } else {
                Absent
              }
            }
        }
      )

      // Wait for first tokenized item
      .filter { result -> result is Present<*> }

      // Otherwise when all tokens are checked and absent return this
      .first(Absent)
      .toObservable()
  }
}
