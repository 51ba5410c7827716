/*
 * Describes the service-agreements list plugin with a fixed key, a state value of 100 and
 * ServiceAgreementsRouter as its router class.
 */
package feature.briraro

import agreements.AgreementsNodeBuilder
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.listplugin.PluginMetadata
import serviceagreements.ServiceAgreementsRouter
import kotlin.reflect.KClass

object MPosAgreementsFeatureModule {

    @JvmStatic
    fun create(
        builder: AgreementsNodeBuilder
    ): PluginMetadata = object : PluginMetadata {
        override val key: String = "feature_services_agreements"

        override val state: Int = 100

        override val routerClass: KClass<*> = ServiceAgreementsRouter::class

        // The getter returns a new lambda on each read. Each call sets the given listener on the
        // same captured builder and then builds new content.
        override val nodeFactory: (listener: ListPluginViewStateStore) -> PluginContentFactory<*>
            get() = { builder.setListener(it).build() }
    }

}
