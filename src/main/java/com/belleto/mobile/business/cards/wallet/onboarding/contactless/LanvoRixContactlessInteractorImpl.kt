package com.belleto.mobile.business.cards.wallet.onboarding.contactless

import app.cards.domain.UpdateCardResult
import app.onboarding5.LoadableView
import app.router.ResultMapper
import app.router.RouterInteractor
import functional.util.Optional
import functional.util.fold
import io.reactivex.Maybe
import io.reactivex.Single
import wallet.onboarding.StepNavigator

/**
 * The wallet onboarding's contactless step: the card to put on the phone ([cardId], given while its
 * contactless payments are off) has them turned on at the bank; the step is done once they are,
 * and is skipped when no card id is given.
 */
class LanvoRixContactlessInteractorImpl(
    private val cardId: Optional<String>,
    private val enableContactless: ResultMapper<Pair<String, Boolean>, Single<UpdateCardResult>>,
    private val walletOnboardingStepListener: StepNavigator
) : RouterInteractor<Any>(), LoadableView, StepNavigator {

    override val isStepCompleted: Single<Boolean> get() = Single.just(cardId.getOrNull() == null)

    /** Turns the card's contactless payments on: the bank's refusal as its message, or empty once done. */
    override fun observeTitle(): b40.j_2<String> = b40.j_2.from(
        Maybe.defer {
            val id = cardId.getOrNull() ?: return@defer Maybe.empty<String>()
            enableContactless(id to true).flatMapMaybe { result ->
                when (result) {
                    UpdateCardResult.Success -> Maybe.empty<String>().doOnComplete(::onboardingStepCompleted)
                    is UpdateCardResult.Failure -> Maybe.just(result.errorMessage)
                    is UpdateCardResult.NetworkFailure ->
                        Maybe.error(result.error.fold({ it }, { Exception(it.joinToString("\n")) }))
                }
            }
        })

    /** The step's cancel: the onboarding asks whether to cancel. */
    override fun refresh() = onComplete2()

    override fun onBackPressed() = walletOnboardingStepListener.onBackPressed()

    override fun onStart() = walletOnboardingStepListener.onStart()

    override fun onComplete2() = walletOnboardingStepListener.onComplete2()

    override fun onboardingStepCompleted() = walletOnboardingStepListener.onboardingStepCompleted()
}
