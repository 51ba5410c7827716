/*
 * Adds back navigation and an observeIsLoading flag, as w_2 of Boolean, to step navigation and
 * completion awareness.
 */
package app.lanvorix

import b40.w_2
import wallet.onboarding.CompletionAware
import wallet.onboarding.StepNavigator

interface ProgressView : StepNavigator, CompletionAware {

    fun navigateBack()
    fun observeIsLoading(): w_2<Boolean>
}
