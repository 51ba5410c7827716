/*
 * Describes the overview mid-offers list plugin with a fixed key, a state value of 360 and
 * PegaSubmitFlow as its router class.
 */
package feature.midoffers

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.listplugin.PluginMetadata
import app.pega3.PegaSubmitFlow
import com.belleto.mobile.business.pega.PegaContainerType
import com.belleto.mobile.business.pega.PegaTouchpoint
import offers.OffersInteractorBuilder
import kotlin.reflect.KClass

object MidOffersModule {

    @JvmStatic
    fun create(builder: OffersInteractorBuilder): PluginMetadata {
        return object : PluginMetadata {
            override val key: String = "feature_overview_mid_offers"

            override val state: Int = 360

            override val routerClass: KClass<*> = PegaSubmitFlow::class

            /**
             * The getter returns a new lambda on each read. Each call configures the captured
             * OffersInteractorBuilder in order: first the given listener, then the OVERVIEW
             * touchpoint, then the MIDDLE container type. It then calls build to produce the
             * plugin content.
             */
            override val nodeFactory: (listener: ListPluginViewStateStore) -> PluginContentFactory<*>
                get() = { listener ->
                    builder
                        .withListener(listener)
                        .withTouchpoint(PegaTouchpoint.OVERVIEW)
                        .withContainerType(PegaContainerType.MIDDLE)
                        .build()
                }
        }
    }

}
