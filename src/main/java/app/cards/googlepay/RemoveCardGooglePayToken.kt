/*
 * Removes a card's Google Pay token from this device, given the card id. It combines the first
 * on-device token lookup with the card group and asks Google Pay to delete that token by
 * reference. Only a Success result from Google Pay also removes the local token record. Having no
 * token on the device, having no card group, or any error all yield Failed.
 */
package app.cards.googlepay

import app.cards.CardsRepository
import com.belleto.mobile.business.cards.CardGroup
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import app.router.ResultMapper
import app.di.transactions.GooglePayRepository
import app.di.transactions.TokenActionResult
import functional.util.Optional
import functional.util.getOrElse
import functional.util.map

class RemoveCardGooglePayToken(
  private val cardsRepository: CardsRepository,
  private val tokenControlRepository: TokenControlRepository,
  private val googlePayRepository: GooglePayRepository,
  private val observeCardGooglePayTokenOnDevice: ResultMapper<String, Observable<Optional<GooglePayTokenInfo>>>
) : ResultMapper<String, Single<TokenActionResult>> {

  /**
   * firstOrError takes only the first emission, so the removal acts on one snapshot and the Single
   * can finish; an empty stream errors and ends as Failed.
   */
  override fun map(input: String): Single<TokenActionResult> {
    // Try to observe Google Pay token
    val googlePayToken = observeCardGooglePayTokenOnDevice.map(input).firstOrError()

    // Errors when no card group is found
    val cardGroup = cardsRepository.getCardGroup(input).toSingle()

    // Both sources must succeed; if either errors, the zip errors and onErrorReturn below turns
    // that into Failed.
    return Singles
      .zip(googlePayToken, cardGroup)

      .flatMap { removeTokenIfPresent(it) }

      // Any error results in a failed action
      .onErrorReturn(TokenActionResult::Failed)
  }

  /**
   * With no token on the device this gives Failed without calling Google Pay; otherwise it gives
   * the result of the delete request.
   */
  private fun removeTokenIfPresent(it: Pair<Optional<GooglePayTokenInfo>, CardGroup>): Single<TokenActionResult> {
    val cardGroup = it.second

    return it.first
      .map { tokenInfo ->
        googlePayRepository
          .requestTokenDelete(tokenInfo.tokenUniqueReference, cardGroup)
          .flatMap { deleteTokenOnSuccess(tokenInfo, it) }
      }
      .getOrElse { Single.just(TokenActionResult.Failed()) }
  }

  private fun deleteTokenOnSuccess(
    tokenInfo: GooglePayTokenInfo,
    removeRequestResult: TokenActionResult
  ): Single<TokenActionResult> {
    // Only Success leads to the local deletion; any other result is returned as it is, and the
    // stored token stays.
    return if (removeRequestResult == TokenActionResult.Success) {
      // Success is still emitted if deleteToken fails, so a failed local cleanup does not turn a
      // granted removal into Failed.
      tokenControlRepository
        .deleteToken(tokenInfo.tokenUniqueReference)
        .onErrorComplete() // Errors of the local deletion are ignored
        .toSingleDefault(removeRequestResult)
    } else {
      // Other results are passed on unchanged
      Single.just(removeRequestResult)
    }
  }
}
