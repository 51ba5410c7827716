/*
 * Turns each alias onboarding state into work on an AliasOnboardingScreen. The router wraps the
 * state and interactor in a StateRouteAction and hands it to routeWhenActive. When that action
 * runs with a screen, it shows loading, the eligible phone number, success, or alias options with
 * the error. Otherwise it ends onboarding through the interactor's listener.
 */
package app.alias2

import com.belleto.mobile.business.services.alias.onboarding.AliasOnboardingInteractorImpl
import com.belleto.mobile.business.services.alias.onboarding.AliasOnboardingInteractorImpl.AliasOnboardingState
import com.belleto.mobile.business.services.alias.onboarding.AliasOnboardingInteractorImpl.AliasOnboardingState.ErrorState
import com.belleto.mobile.business.services.alias.onboarding.AliasOnboardingInteractorImpl.AliasOnboardingState.LoadingState
import com.belleto.mobile.business.services.alias.onboarding.AliasOnboardingInteractorImpl.AliasOnboardingState.StatusState

import functional.util.Absent
import functional.util.Some
import payments2.AliasPaymentStatus.Completed
import payments2.AliasPaymentStatus.Eligible
import payments2.AliasPaymentStatus.Ineligible
import payments2.AliasPaymentStatus.Unavailable

class AliasOnboardingRouter(
    private val interactor: AliasOnboardingInteractorImpl
) : (AliasOnboardingState) -> Unit {

    /**
     * Nothing touches the screen here; the state is captured so the screen work runs only when
     * routeWhenActive invokes the action with a screen.
     */
    override fun invoke(state: AliasOnboardingState) {
        interactor.routeWhenActive(StateRouteAction(state, interactor))
    }

    class StateRouteAction(
        private val state: AliasOnboardingState,
        private val interactor: AliasOnboardingInteractorImpl
    ) : (AliasOnboardingScreen) -> Unit {

        override fun invoke(screen: AliasOnboardingScreen) {
            // A state matching none of the three branches leaves the screen untouched.
            when {
                // LoadingState is checked by equality as a single value, while StatusState and
                // ErrorState are checked by type.
                state == LoadingState -> screen.showLoading()
                state is StatusState -> {
                    // Built for every StatusState but invoked only when the status is Absent.
                    val finish = FinishRequestAction(interactor)
                    when (val status = state.aliasStatus) {
                        // A missing status ends onboarding, the same outcome as Unavailable or
                        // Completed.
                        Absent -> finish()
                        is Some -> when (val st = status.value) {
                            is Eligible -> screen.showAlias(st.phoneNumber)
                            Ineligible -> screen.showSuccess()
                            // These cases call the listener directly rather than through
                            // FinishRequestAction, with the same finish call as the result.
                            Unavailable,
                            is Completed -> interactor.listener.finish()
                        }
                    }
                }
                // The Either of a Throwable or a string list goes to the screen unchanged.
                state is ErrorState -> screen.showAliasOptions(state.error)
            }
        }

        /**
         * Deferred finish bound to the interactor; each invocation calls the listener's finish
         * once.
         */
        class FinishRequestAction(
            private val interactor: AliasOnboardingInteractorImpl
        ) : () -> Unit {

            override fun invoke() {
                interactor.listener.finish()
            }
        }
    }
}
