/*
 * Digitizes cards as a wallet onboarding step. cardsToProcess chooses the card IDs, and cards
 * passes them to digitizeCards. Any failed IDs are recorded in lastFailedCards, so the next read
 * of cards retries only those, and each failure code is reported through the router's showCount.
 * When nothing failed, the step is skipped. With autoDigitize set, activation starts digitization
 * itself and moves on at once. Navigation callbacks are forwarded to walletOnboardingStepListener.
 */
package com.belleto.mobile.business.cards.wallet.onboarding.digitization

import b40.w_2
import app.cards.Card
import app.cards3.CardCountView
import app.cards3.CardRepository
import app.cards3.getDigitizableCardIds
import functional.subscribeBy
import wallet.onboarding.StepNavigator
import app.router.LazyStreamProvider
import app.router.ResultMapper
import app.router.RouterInteractor
import app.wallet4.CardDigitizationResult
import app.wallet4.DigitizationError

class LanvoRixDigitizationInteractorImpl(
  private val autoDigitize: Boolean,
  private val cardsToDigitize: List<String>,
  private val observeAllCards: LazyStreamProvider<List<Card>>,
  private val digitizeCards: ResultMapper<List<String>, w_2<List<CardDigitizationResult>>>,
  private val walletOnboardingStepListener: StepNavigator
) : CardRepository, RouterInteractor<CardCountView>(), StepNavigator {

  override val isStepCompleted: w_2<Boolean>
    get() = w_2.z(false)

  // Previously failed cards come first, then the requested cards, else every digitizable card.
  private val cardsToProcess: w_2<List<String>>
    get() {
      val result: w_2<List<String>>
      if(lastFailedCards.isNotEmpty()) {
        val failedCards: List<String> = lastFailedCards
        result = w_2.z(failedCards)
      } else {
        val requestedCards: List<String>
        if(cardsToDigitize.isEmpty()) {
          // With no requested IDs, the IDs are derived from observeAllCards through
          // getDigitizableCardIds.
          result = b40.o_2.from(observeAllCards())
            .Y(emptyList())
            .A(List<Card>::getDigitizableCardIds)
        } else {
          requestedCards = cardsToDigitize
          result = w_2.z(requestedCards)
        }
      }

      return result
    }

  /**
   * Volatile, so a list written in the cards callback is visible to later reads of cardsToProcess
   * from another thread; it is only replaced when a run has failures.
   */
  @Volatile private var lastFailedCards: List<String> = emptyList()

  override val cards: w_2<List<CardDigitizationResult>>
    get() = cardsToProcess.t { items ->
      digitizeCards(items)
    }
      .p { cardStates ->
        val sublistBuilder = arrayListOf<CardDigitizationResult.Failure>()
        // Only Failure results are kept; successful cards play no further part.
        for(item in cardStates) {
          if(item is CardDigitizationResult.Failure) {
            sublistBuilder.add(item)
          }
        }

        val sublist = sublistBuilder
        if(sublist.isEmpty()) {
          // With no failures at all, the step is skipped immediately.
          onSkip()
        } else {
          val returnBuild = ArrayList<String>(sublist.size)
          for(p in sublist) {
            returnBuild.add(p.cardId)
          }

          val names = returnBuild
          // The failed IDs replace the previous list, so a run over A, B and C in which only B
          // fails makes the next read of cards digitize just B.
          this.lastFailedCards = names
          val router = requireRouter()
          for(results in sublist) {
            val errors = results.error
            // Falls back to -666 when the error is not a DigitizationError; showCount is called
            // once per failed card, so two failures give two calls.
            var errorVal = -666
            if(errors is DigitizationError) {
              errorVal = errors.code
            }

            router.showCount(errorVal)
          }
        }
      }
      .m { exception ->
        val router = requireRouter()
        // An exception is reported with its code if it is a DigitizationError and -666 otherwise;
        // lastFailedCards is left unchanged.
        router.showCount((exception as? DigitizationError)?.code ?: -666)
      }

  override fun onActivate2() {
    super.onActivate2()

    // Auto digitization reports failures through getRouterOrNull(), so nothing is shown once no router
    // is attached.
    if (autoDigitize) {
      // Unlike cards, this path neither records failed IDs in lastFailedCards nor decides on
      // skipping from the results.
      cardsToProcess
        .t { items ->
          digitizeCards(items)
        }
        .subscribeBy(onError = {
          getRouterOrNull()?.showCount((it as? DigitizationError)?.code ?: -666)

        }, onSuccess = { cardStates ->
          getRouterOrNull()?.let { router ->
            cardStates.forEach { cardState ->
              if (cardState is CardDigitizationResult.Failure) {
                router.showCount((cardState.error as? DigitizationError)?.code ?: -666)
              }
            }
          }
        })

      // onSkip runs once the subscription is set up, whatever the outcome, so failures are shown
      // only if a router is still attached.
      onSkip()
    }
  }

  override fun onBackPressed() {
    walletOnboardingStepListener.onBackPressed()
  }

  override fun onStart() {
    walletOnboardingStepListener.onStart()
  }

  override fun onComplete2() {
    walletOnboardingStepListener.onComplete2()
  }

  override fun onSkip() {
    walletOnboardingStepListener.onSkip()
  }
}
