package app.cards3

import app.wallet4.CardDigitizationResult
import b40.w_2
import wallet.onboarding.CompletionAware
import wallet.onboarding.StepNavigator

/**
 * One repository serves card loading as well as onboarding step navigation and completion.
 */
interface CardRepository : StepNavigator, CompletionAware {

    val cards: w_2<List<CardDigitizationResult>>

    /** The step's cancel (onComplete: the onboarding asks before it cancels) under the name its presenter calls. */
    fun finish() = onComplete()
}
