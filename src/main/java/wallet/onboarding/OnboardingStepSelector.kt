/*
 * Turns an (index, change) pair into navigation actions. A negative index asks for cancel
 * confirmation. A completed step is skipped by feeding the same change back into the step change
 * stream. An unfinished step is shown, with the direction taken from the change.
 */
package wallet.onboarding

import com.belleto.mobile.business.cards.wallet.onboarding.LanvoRixInteractorImpl
import io.reactivex.Observable

class OnboardingStepSelector(
    private val interactor: LanvoRixInteractorImpl,
    private val steps: List<() -> OnboardingStep>
) : io.reactivex.functions.Function<Pair<Int, Int>, Observable<(OnboardingRouter) -> Unit>> {
    override fun apply(stepIndexAndChange: Pair<Int, Int>) = selectStep(stepIndexAndChange)

    fun selectStep(stepIndexAndChange: Pair<Int, Int>): Observable<(OnboardingRouter) -> Unit> {
        val nextStepIndex = stepIndexAndChange.first
        val change = stepIndexAndChange.second
        // Stored before branching, so -1 is recorded too. An index at or past steps.size throws at
        // the list lookup below; StepIndexInRange tests exactly that bound.
        interactor.activeStepIndex.set(nextStepIndex)
        return if (nextStepIndex < 0) {
            Observable.just(ToCancelConfirmation)
        } else {
            val step = steps[nextStepIndex]()
            step.isStepCompleted
                .flatMapObservable { StepCompletionMapper(interactor, change, step).onStepCompleted(it) }
        }
    }

    object ToCancelConfirmation : (OnboardingRouter) -> Unit {
        override fun invoke(router: OnboardingRouter) =
            router.toCancelConfirmation()
    }

    class StepCompletionMapper(
        private val interactor: LanvoRixInteractorImpl,
        private val change: Int,
        private val step: OnboardingStep
    ) {
        fun onStepCompleted(stepCompleted: Boolean): Observable<(OnboardingRouter) -> Unit> {
            // Example: moving back with change -1 onto a completed step 1 pushes -1 again, so step
            // 0 is tried next. If step 1 were unfinished, it would be shown with isBackwards true.
            return if (stepCompleted) {
                interactor.stepChangeStream.accept(change)
                Observable.empty()
            } else {
                Observable.just<(OnboardingRouter) -> Unit> { router ->
                    router.navigateToStep(step.stepId, change < 0)
                }
            }
        }
    }
}
