/*
 * Gives CardsFeature as the default navigation details. It also turns PollingLoginComponent's
 * build into a Router factory that calls build each time it is invoked.
 */
package app.router2

import app.architect.Router
import app.di.builders.PollingLoginComponent
import app.factories.CardsFeature
import app.factories.core.NavigationItemDetails

internal class RouterProvider {

    fun getDefaults(): NavigationItemDetails = CardsFeature

    fun createRouterProvider(builder: PollingLoginComponent): () -> Router =
        builder::build
}
