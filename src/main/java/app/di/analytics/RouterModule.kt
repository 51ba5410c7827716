package app.di.analytics

import app.accounts.overview.OverviewAccountsBuilder
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.listplugin.PluginMetadata
import overview2.OverviewActions
import kotlin.reflect.KClass

/**
 * The overview's accounts list as a list plug-in ("feature_overview_accounts"): built for the
 * list's store, it comes first in the overview.
 */
object RouterModule {

    @JvmStatic
    fun createRouter(builder: OverviewAccountsBuilder): PluginMetadata = object : PluginMetadata {
        override val key: String = "feature_overview_accounts"

        override val state: Int = 10

        override val routerClass: KClass<*> = OverviewActions::class

        override val nodeFactory: (ListPluginViewStateStore) -> PluginContentFactory<*>
            get() = { listener -> builder.setListener(listener).build() }
    }
}
