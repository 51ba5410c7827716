/*
 * Collects a non-empty list of tour details and a listener through chained setters, then hands
 * both to the component builder to produce the tour's router, so getRouter must be called after
 * both setters.
 */
package app.wiring.screens

import app.architect.Router
import app.architect.RouterProvider
import app.di.handlers.AdapterSource
import app.onboarding3.ProgressView as OnboardingTourListener
import onboarding2.OnboardingTourDetails

class OnboardingTourBuilder(private val componentBuilder: AdapterSource) : RouterProvider {

    private var tourDetails: List<OnboardingTourDetails>? = null
    private var listener: OnboardingTourListener? = null

    fun withTourDetails(tourDetails: List<OnboardingTourDetails>) = apply { this.tourDetails = tourDetails }

    fun withListener(listener: OnboardingTourListener) = apply { this.listener = listener }

    override fun getRouter(): Router {

        // A null list and an empty list both fail here: emptyList() makes takeIf return null, so
        // the elvis throws.
        val details = tourDetails
            ?.takeIf { it.isNotEmpty() }
            ?: throw IllegalArgumentException("Cannot display onboarding intro without details")

        return componentBuilder.tourDetails(
            details
        ).listener(
            listener ?: throw IllegalArgumentException("Cannot display onboarding tour without listener")
        ).build().router()
    }
}
