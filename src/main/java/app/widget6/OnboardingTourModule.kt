/*
 * Supplies fixed onboarding tour details for the widget, with title and text resources from
 * WidgetStyle and an id from ResourceIdSet.
 */
package app.widget6

import onboarding2.OnboardingTourDetails
import app.widget.ResourceIdSet
import app.widget.WidgetStyle

object OnboardingTourModule {

    @JvmStatic
    fun provideTourConfig(): OnboardingTourDetails = OnboardingTourDetails(
        "onboarding_tour_id_widget", 1000, WidgetStyle.titleRes, WidgetStyle.textRes, ResourceIdSet.resourceId
    )

}
