package app.network.di

import app.architect.Router
import app.factories.CardsFeature
import app.factories.WalletComponentProvider
import app.factories.core.NavigationItemDetails
import dagger.Module
import dagger.Provides

/** The logged-in navigation's cards item: its details and its node, built when the item is shown. */
@Module
internal class ServiceHolder {

    @Provides
    fun getItemDetails(): NavigationItemDetails = CardsFeature

    @Provides
    fun createRouterFunction(builder: WalletComponentProvider): Function0<Router> =
        object : Function0<Router> {
            override fun invoke(): Router = builder.getRouter()
        }
}
