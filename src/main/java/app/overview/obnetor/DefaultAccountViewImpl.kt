/*
 * Renders the default account preference row and turns its clicks into the stream the presenter
 * listens to.
 */
package app.overview.obnetor

import android.view.View
import app.listplugin.PluginViewHolder
import app.loading.ViewClickObservable
import app.loading.bindView
import com.belleto.mobile.core.ui.widget.EnableSettingView
import io.reactivex.Observable
import overview.R

/**
 * Plugin view holder showing the default account preference.
 */
class DefaultAccountViewImpl(rootView: View) : PluginViewHolder(rootView),
    DefaultAccountView {

    private val preferenceView: EnableSettingView by bindView(R.id.default_account_setting)

    override fun observeSetDefaultAccountClicks(): Observable<Unit> = ViewClickObservable(preferenceView)

    /**
     * The title switches between selected and unselected text, and isEnabled is true only while
     * this account is not the default and no request is loading, so a click cannot start a second
     * request or reselect the current default.
     */
    override fun accept(viewState: DefaultAccountPreferenceViewState) {
        preferenceView.apply {
            setTitle(
                resources.getString(
                    when (viewState.isDefaultAccount) {
                        true -> R.string.default_account_title_selected
                        else -> R.string.default_account_title_unselected
                    }
                ),
                isEnabled = !viewState.isDefaultAccount && !viewState.loading
            )
            setLoading(viewState.loading)
        }
    }

}
