/*
 * Declares a component whose state is an OverviewRetryRouter, with a builder that takes Retryable
 * presenters and OverviewRetryInformation views before build.
 */
package app.di.dispatch

import app.torbetro.OverviewRetryInformation
import app.torbetro.OverviewRetryRouter
import app.retry3.Retryable
import state.StateHolder

interface RegistryComponent : StateHolder<OverviewRetryRouter> {

    interface RegistryComponentBuilder {
        fun withPresenters(presenters: Retryable): RegistryComponentBuilder
        fun withViews(views: OverviewRetryInformation): RegistryComponentBuilder
        fun build(): RegistryComponent
    }
}
