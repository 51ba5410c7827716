/*
 * Renders alias preference view states onto an InformationSettingView and turns clicks on it into
 * alias change requests.
 */
package app.accountalias

import android.view.View
import app.listplugin.PluginViewHolder
import app.loading.ViewClickObservable
import app.loading.bindView
import com.belleto.mobile.core.ui.widget.InformationSettingView
import io.reactivex.Observable
import overview.R

class AccountAliasPreferenceViewImpl(rootView: View) :
    PluginViewHolder(rootView), AccountAliasPreferenceView {

    private val preferenceView: InformationSettingView by bindView(R.id.preferenceView)

    override fun accept(viewState: AccountAliasPreferenceViewState) {
        with(preferenceView) {
            // A null alias shows the missing-alias subtitle string instead of empty content.
            content = viewState.alias ?: resources.getString(R.string.account_alias_preference_alias_missing_subtitle)
            // The row is disabled while the loading indicator is shown.
            isEnabled = !viewState.loading
            setLoading(viewState.loading)
        }
    }

    override fun observeAliasChangeRequests(): Observable<Unit> = ViewClickObservable(preferenceView)
}
