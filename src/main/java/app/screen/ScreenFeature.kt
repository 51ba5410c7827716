/*
 * An abstract PresenterBase typed on WalletDigitizationTracker and CardRepository, with a builder
 * that returns one.
 */
package app.screen

import app.cards3.CardRepository
import app.presenters.PresenterBase
import wallet.digitization.WalletDigitizationTracker

abstract class ScreenFeature
  : PresenterBase<WalletDigitizationTracker, CardRepository>() {

  interface ScreenFeatureBuilder {

    fun build(): ScreenFeature
  }
}
