package app.presenters

import functional.util.Optional
import state.StateHolder
import wallet.onboarding.OnboardingListener
import app.wiring.ads.CancelConfirmationStep

/**
 * The builder collects visibility, enabled state, labels, the listener and an optional customer id
 * before build.
 */
interface PresenterComponent : StateHolder<CancelConfirmationStep> {

    interface Builder {

        fun withVisible(isVisible: Boolean): Builder

        fun withEnabled(isEnabled: Boolean): Builder

        fun withLabels(labels: List<String>): Builder

        fun withConfig(config: OnboardingListener): Builder

        fun withCustomerId(customerId: Optional<String>): Builder

        fun build(): PresenterComponent

        /**
         * The wallet preconditions' onboarding (app.onboarding7.OnboardingViewBuilder, which names this
         * builder OnboardingComponent.Builder) sets the same values under these names: the cards put on
         * the phone in the background, none listed, onboarding done before.
         */
        fun completedPreconditions(inBackground: Boolean): Builder = withEnabled(inBackground)

        fun steps(cardsToDigitize: List<String>): Builder = withLabels(cardsToDigitize)

        fun wasCompleted(completed: Boolean): Builder = withVisible(completed)

        fun listener(listener: OnboardingListener): Builder = withConfig(listener)
    }
}
