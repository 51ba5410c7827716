package overviewtotals

import app.di.auth2.OverviewTotalsNodeBuilder
import app.di.auth2.TotalsRouter
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.listplugin.PluginMetadata
import kotlin.reflect.KClass

/** Describes the overview totals' list plug-in of the combined overview (the month's and the average expenses). */
internal object OverviewTotalsFeatureFactory {

    @JvmStatic
    fun create(builder: OverviewTotalsNodeBuilder): PluginMetadata = object : PluginMetadata {
        override val key: String = "feature_overview_totals"

        override val state: Int = 400

        override val routerClass: KClass<*> = TotalsRouter::class

        override val nodeFactory: (ListPluginViewStateStore) -> PluginContentFactory<*>
            get() = { builder.withListener(it).build() }
    }
}
