package network.injection

import app.architect.Router
import app.contact.ContactFeature
import app.factories.core.NavigationItemDetails
import app.network.VirtualAssistantBuilder
import dagger.Lazy
import dagger.Module
import dagger.Provides

/** The logged-in navigation's contact item: its details and its node, built when the item is first shown. */
@Module
class FirebaseRepository {

    @Provides
    fun getNavigationDetails(): NavigationItemDetails = ContactFeature

    @Provides
    fun getRouterLazy(builder: VirtualAssistantBuilder): Lazy<Router> = Lazy { builder.getRouter() }
}
