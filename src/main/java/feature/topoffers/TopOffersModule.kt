package feature.topoffers

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.listplugin.PluginMetadata
import app.pega3.PegaApproveFlow
import app.wiring.network.TopOffersNodeBuilder
import kotlin.reflect.KClass

/**
 * Plugin metadata for the top offers slot on the overview (TopOffersRouter, the top container),
 * beside the middle one (MidOffersModule): shown first, while the bank's offers (feature_pega) are on.
 */
object TopOffersModule {

    @JvmStatic
    fun create(builder: TopOffersNodeBuilder): PluginMetadata {
        return object : PluginMetadata {
            override val key: String = "feature_pega"

            override val state: Int = 0

            override val routerClass: KClass<*> = PegaApproveFlow::class

            override val nodeFactory: (listener: ListPluginViewStateStore) -> PluginContentFactory<*>
                get() = { listener ->
                    builder
                        .withListener(listener)
                        .build()
                }
        }
    }
}
