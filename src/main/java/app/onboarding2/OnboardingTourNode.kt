/*
 * Router that attaches an onboarding tour child on request. The child is built from fixed main
 * tour details plus whichever extra details match the given ids, ordered by priority. A call adds
 * nothing while any child is a TourPositionMarker.
 */
package app.onboarding2

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.factories.onboarding.AccountListView
import app.onboarding.tour.TourPositionMarker
import app.onboarding3.ProgressView
import app.router.RouterInteractor
import app.wiring.screens.OnboardingTourBuilder
import onboarding2.OnboardingTourDetails

/**
 * Onboarding tour node that allows to add additional tour details on runtime
 */
class OnboardingTourNode(
    private val onboardingTourBuilder: OnboardingTourBuilder,
    private val mainTourDetails: List<OnboardingTourDetails>,
    private val allExtraTourDetails: List<OnboardingTourDetails>,
    private val onboardingTourListener: ProgressView,

    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), AccountListView {

    /**
     * Example: with extra details of tourIds a and b and input ids [b, c], only b is added, since
     * no extra detail has c. An id list that matches nothing yields only the main details.
     */
    override fun showAccountNumbers(additionalTourItemIds: List<String>) {
        withInspectingChildren {
            // internal check not to add tour several times
            val containsTour = this.any {
                it is TourPositionMarker
            }

            if (!containsTour) {
                val builder = onboardingTourBuilder

                val mainDetails = mainTourDetails
                val allExtraDetails = allExtraTourDetails
                val extraDetails = allExtraDetails.filter { additionalTourItemIds.contains(it.tourId) }

                // The sort uses priority only. Because sortedWith is stable, details with equal
                // priority keep main details ahead of extra ones, each in list order.
                val details = (mainDetails + extraDetails)
                    .sortedWith(TourDetailsComparator<OnboardingTourDetails>())
                val router = builder
                    .withTourDetails(details)
                    .withListener(onboardingTourListener)
                    .build()

                attachChildNow(router)
            }
        }
    }
}
