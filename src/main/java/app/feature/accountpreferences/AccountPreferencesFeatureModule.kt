/*
 * Registers the account alias preference as an overview list plugin, with AccountsRouter as router
 * class and a state value of 50.
 */
package app.feature.accountpreferences

import accounts2.AccountsRouter
import app.accountalias.AccountAliasPreferenceNodeBuilder
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.listplugin.PluginMetadata
import kotlin.reflect.KClass

object AccountPreferencesFeatureModule {

  fun createFeature(builder: AccountAliasPreferenceNodeBuilder): PluginMetadata {
    return object: PluginMetadata {
      override val key: String = "feature_overview_account_preferences_alias"

      override val routerClass: KClass<*> = AccountsRouter::class

      override val state: Int = 50

      /**
       * The getter returns a new lambda on each read; each call passes the state store as the
       * listener and calls build on the same builder instance.
       */
      override val nodeFactory: (ListPluginViewStateStore) -> PluginContentFactory<*>
        get() = { listPluginViewStateStore ->
          builder
              .withListener(listPluginViewStateStore)
              .build()
        }
    }
  }

}
