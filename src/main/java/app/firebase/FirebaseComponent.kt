/*
 * Component holding PluginPresenter state, created through a Builder offering only build.
 */
package app.firebase

import app.overview.plugin.PluginPresenter
import state.StateHolder

interface FirebaseComponent : StateHolder<PluginPresenter> {

  interface Builder {

    fun build(): FirebaseComponent
  }
}
