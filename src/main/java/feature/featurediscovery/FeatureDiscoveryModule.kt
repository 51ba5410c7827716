/*
 * Builds ViewDetails for feature discovery with no layout, carrying only the injected presenter
 * factories and the view-listener provider.
 */
package feature.featurediscovery

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import javax.inject.Provider

object FeatureDiscoveryModule {

    @JvmStatic
    fun create(
        presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
        views: Provider<Set<@JvmSuppressWildcards ViewListener>>
    ): ViewDetails {
        // No layout id or animation details are passed here, unlike the WithLayout screens.
        return ViewDetails.NoLayout(
            presenters = presenters,
            views = views
        )
    }

}
