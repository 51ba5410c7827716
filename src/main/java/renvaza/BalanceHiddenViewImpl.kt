/*
 * View holder for the balance hiding row; it forwards each state's flag to the switch and exposes
 * the switch's clicks.
 */
package renvaza

import android.view.View
import com.belleto.mobile.core.ui.widget.OnOffSettingView
import app.listplugin.PluginViewHolder
import app.loading.bindView
import app.loading.ViewClickObservable
import io.reactivex.Observable
import overview.R

class BalanceHiddenViewImpl constructor(
  rootView: View
) : PluginViewHolder(rootView), BalanceHiddenView {

  private val preferenceView: OnOffSettingView by bindView(R.id.account_balance_hiding_preference)

  override fun accept(viewState: BalanceHiddenPreferenceViewState) {
    // A null flag is passed to updateSwitch unchanged.
    preferenceView.updateSwitch(viewState.isBalanceHidden)
  }

  /**
   * Each call builds a new observable over the preference view's clicks.
   */
  override fun observeAccountBalanceVisibilityModificationClicks(): Observable<Unit> =
    ViewClickObservable(preferenceView)
}
