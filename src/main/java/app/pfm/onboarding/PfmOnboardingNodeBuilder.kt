/*
 * Builds the pfm onboarding router by passing a stored ErrorView listener to the injected
 * ApiComponent builder, so withListener must be called before getRouter.
 */
package app.pfm.onboarding

import app.api.di.ApiComponent
import app.architect.Router
import app.architect.RouterProvider
import app.overview.pfm.ErrorView

class PfmOnboardingNodeBuilder(
  private val componentBuilder: ApiComponent.Builder
): RouterProvider {

  private var listener: ErrorView? = null

  override fun getRouter(): Router {
    // A missing listener throws IllegalArgumentException here rather than building a component
    // without one.
    val listener = requireNotNull(listener) {
      "Cannot build pfm onboarding node without a listener"
    }

    return componentBuilder
      .listener(listener = listener)
      .build()
      .router
  }

  fun withListener(listener: ErrorView): PfmOnboardingNodeBuilder {
    this.listener = listener
    return this
  }
}
