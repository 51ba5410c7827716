/*
 * Binds the regular top-up list row: clicks on its root view become a Unit stream, and incoming
 * view states change nothing on screen.
 */
package app.factories.bundle

import android.view.View
import app.factories.bundle.OverviewSavingMethodsViewState.RegularTopUpViewState
import app.listplugin.PluginViewHolder
import app.loading.ViewClickObservable
import io.reactivex.Observable

class RegularTopUpViewHolder(
  rootView: View
) : PluginViewHolder(rootView), RegularTopUpScreen {

  override fun observeRegularTopUpClicks(): Observable<Unit> {
    return ViewClickObservable(rootView)
  }

  override fun accept(value: RegularTopUpViewState) {
    // Do nothing
  }
}
