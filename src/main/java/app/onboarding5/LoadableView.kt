/*
 * Combines StepNavigator and CompletionAware, and adds title observation and refresh.
 */
package app.onboarding5

import b40.j_2
import wallet.onboarding.CompletionAware
import wallet.onboarding.StepNavigator

interface LoadableView: StepNavigator, CompletionAware {
    fun observeTitle(): j_2<String>
    fun refresh()
}
