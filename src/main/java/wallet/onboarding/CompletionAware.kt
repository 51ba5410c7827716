/*
 * Exposes a one-shot answer to whether a step is already completed.
 */
package wallet.onboarding

import io.reactivex.Single

interface CompletionAware {
    val isStepCompleted: Single<Boolean>
}
