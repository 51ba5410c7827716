/*
 * Describes the loan offer overview plugin: a fixed key and state value, SettingsRouter as its
 * router class, and a node factory that builds the feature.
 */
package loanoffer

import app.di.overview2.SettingsRouter
import app.factories.core4.OverviewLoanOfferBuilder
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.listplugin.PluginMetadata
import kotlin.reflect.KClass

object LoanOfferOverviewFeatureFactory {

    @JvmStatic
    fun createLoanOfferOverview(builder: OverviewLoanOfferBuilder): PluginMetadata =
        object : PluginMetadata {

            override val key: String = "feature_overview_loan_offer"
            override val state: Int = 100
            override val routerClass: KClass<*> = SettingsRouter::class
            // Each read of this property yields a new lambda; each call of it reuses the one
            // captured builder, attaching the given store as listener before build.
            override val nodeFactory: (ListPluginViewStateStore) -> PluginContentFactory<*>
                get() = { store: ListPluginViewStateStore -> builder.withListener(store).build() }
        }
}
