/*
 * Binds the round-up row: each view state sets the on/off switch and loading indicator, and clicks
 * on the root view are exposed as a stream.
 */
package app.factories.bundle

import android.view.View
import app.factories.bundle.OverviewSavingMethodsViewState.RoundUpViewState
import app.listplugin.PluginViewHolder
import app.loading.ViewClickObservable
import com.belleto.mobile.core.ui.widget.OnOffSettingView
import io.reactivex.Observable

class RoundUpViewHolder(
  rootView: View
) : PluginViewHolder(rootView), RoundUpScreen {

  override fun accept(value: RoundUpViewState) {
    with(rootView as OnOffSettingView) {
      updateSwitch(value.isRoundUpsEnabled)
      setLoading(value.isLoading)
      // Blocks taps while a round-up change is still loading.
      isClickable = !value.isLoading
    }
  }

  override fun observeRoundUpClicks(): Observable<Unit> {
    return ViewClickObservable(rootView)
  }
}
