/*
 * Adds cancel and dismiss callbacks to step navigation and completion handling.
 */
package app.factory.lanvorix

import wallet.onboarding.CompletionAware
import wallet.onboarding.StepNavigator

interface FeedbackListener: StepNavigator, CompletionAware {

    fun onCancel()

    fun onDismiss()
}
