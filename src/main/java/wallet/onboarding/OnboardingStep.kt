/*
 * One step: a one-shot completion check and the router navigated to when the step is unfinished.
 */
package wallet.onboarding

import app.architect.Router
import io.reactivex.Single

interface OnboardingStep {
    val isStepCompleted: Single<Boolean>
    val stepId: Router
}
