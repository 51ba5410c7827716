package accountdefaultstatedi

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.listplugin.PluginMetadata
import app.overview.obnetor.DefaultAccountBuilder
import obnetor.DefaultAccountPreferenceView
import kotlin.reflect.KClass

/**
 * The account preferences' plug-in of the account's default state (DefaultAccountBuilder), first in
 * their list; it is part of the account preferences feature, whose key it takes.
 */
fun createDefaultAccountFeature(builder: DefaultAccountBuilder): PluginMetadata = object : PluginMetadata {
    override val key: String = "feature_overview_account_preferences"

    override val routerClass: KClass<*> = DefaultAccountPreferenceView::class

    override val state: Int = 25

    override val nodeFactory: (ListPluginViewStateStore) -> PluginContentFactory<*>
        get() = { builder.withListener(it).build() }
}
