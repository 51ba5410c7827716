/*
 * Binds ContactFeature as the navigation details and exposes router creation as a function.
 */
package app.inject.providers

import app.architect.Router
import app.contact.ContactFeature
import app.factories.core.NavigationItemDetails
import app.wiring.session.RouterBuilderHolder
import dagger.Module
import dagger.Provides

@Module
class RouterModule {

    @Provides
    fun provideNavigator(): NavigationItemDetails = ContactFeature

    @Provides
    fun provideRouterFactory(builder: RouterBuilderHolder): () -> Router {
        // The bound reference calls build on the same injected holder each time the function is
        // invoked.
        return builder::build
    }

}
