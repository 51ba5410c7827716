package app.api.di

import app.architect.Router
import app.overview.pfm.ErrorView

/**
 * The personal finance onboarding node's component (PfmOnboardingNodeBuilder, LoggerProviderFactory):
 * the listener that the onboarding reports its end to.
 */
interface ApiComponent {

    val router: Router

    interface Builder {
        fun listener(listener: ErrorView): Builder

        fun build(): ApiComponent
    }
}
