/*
 * Exposes the account preferences component as a plugin under a fixed id, with DialogPresenter as
 * its router class. Its router builder ignores the host and returns the component's router on each
 * call.
 */
package app.preferences2

import account.preferences.AccountPreferencesComponent
import app.accountpreferences.DialogPresenter
import app.architect.Router
import kotlin.reflect.KClass
import prilaren.PluginHost
import prilaren.PluginWithId

class AccountPreferencesPlugin(
  private val accountPreferencesAccessBuilder: AccountPreferencesComponent
) : PluginWithId {

  override fun createRouterBuilder(): (PluginHost) -> Router {
    return { accountPreferencesAccessBuilder.router }
  }

  override val pluginId: String
    get() = "feature_overview_account_preferences"
  override val routerClass: KClass<*>
    get() = DialogPresenter::class
}
