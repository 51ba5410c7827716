/*
 * Plugin whose router class is PluginPresenter, imported here as FirebaseRouter; its router
 * builder ignores the PluginHost and returns whatever the presenter provider builds on each call.
 */
package app.firebase

import app.architect.Router
import app.overview.plugin.PluginPresenterProvider
import app.overview.plugin.PluginPresenter as FirebaseRouter
import kotlin.reflect.KClass
import prilaren.Plugin
import prilaren.PluginHost

/**
 * Plugin for Feature: Firebase.
 */
class FirebaseFeature(
  private val firebaseBuilder: PluginPresenterProvider
) : Plugin {

  override val routerClass: KClass<*>
    get() = FirebaseRouter::class

  override fun createRouterBuilder(): (PluginHost) -> Router {
    return { firebaseBuilder.build() }
  }
}
