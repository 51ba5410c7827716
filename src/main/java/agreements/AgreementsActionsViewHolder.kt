/*
 * Renders whether the app is installed as two buttons and exposes their clicks as streams. accept
 * chooses the main button label from the installed flag and shows the secondary button only when
 * the app is installed. The two observe methods wrap each button in a click observable that a
 * presenter can subscribe to.
 */
package agreements

import android.view.View
import android.widget.Button
import app.listplugin.PluginViewHolder
import app.loading.ViewClickObservable
import app.loading.bindView
import app.services.ResourceIds
import app.services.ViewIds
import io.reactivex.Observable

class AgreementsActionsViewHolder(rootView: View) :
  PluginViewHolder(rootView),
  AgreementsView {

  private val mainActionButton: Button by bindView(ViewIds.main_action_button)

  private val secondaryActionButton: Button by bindView(ViewIds.secondary_action_button)

  override fun accept(viewState: AgreementsViewState.MPosAppViewState) {
    val mainActionTextResId =
      if (viewState.hasAppInstalled) ResourceIds.services_agreements_mpos_installed_action
      else ResourceIds.services_agreements_mpos_not_installed_action

    mainActionButton.setText(mainActionTextResId)

    // GONE rather than INVISIBLE, so the hidden button takes no layout space.
    secondaryActionButton.visibility =
      if (viewState.hasAppInstalled) View.VISIBLE
      else View.GONE
  }

  override fun observeOpenMPosAppClicks(): Observable<Unit> {
    return ViewClickObservable(mainActionButton)
  }

  override fun observeManageMPosAppClicks(): Observable<Unit> {
    return ViewClickObservable(secondaryActionButton)
  }
}
