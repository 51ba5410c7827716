/*
 * Renders one iBank preference row into an InformationSettingView and turns taps on it into the
 * preference last rendered. accept stores the state's preference before it fills the title and
 * content from string resources. The click stream reads that stored value on each tap, wrapped as
 * an optional, so what a tap reports depends on the most recent accept call.
 */
package account.ibank.preferences

import android.view.View
import app.listplugin.PluginViewHolder
import app.loading.ViewClickObservable
import app.loading.bindView
import com.belleto.mobile.business.overview.account.preferences.ibank.IbankPreference
import com.belleto.mobile.core.ui.widget.InformationSettingView
import functional.util.presentValuesOfSingle
import functional.util.toOptional
import io.reactivex.Observable
import overview.StringResources
import overview.ViewIds

internal class AccountIbankPreferencesViewHolder(
    rootView: View
) : PluginViewHolder(rootView), AccountIbankPreferencesView {

    private val preferenceView: InformationSettingView by bindView(ViewIds.preference_view)

    /**
     * Written by every accept and read on each click; null until the first accept, and set back to
     * null by a state without a preference.
     */
    private var lastRenderedPreference: IbankPreference? = null

    override fun accept(value: AccountIbankPreferencesViewState) {
        preferenceView.apply {
            with(resources) {
                lastRenderedPreference = value.preference

                when (value.preference) {
                    IbankPreference.DEPOSIT_AGREEMENTS -> {
                        setTitle(getString(StringResources.deposit_agreements_title))
                        setContent(getString(StringResources.deposit_agreements_content))
                    }
                    IbankPreference.LIMITS_MANAGEMENT -> {
                        setTitle(getString(StringResources.limits_management_title))
                        setContent(getString(StringResources.limits_management_content))
                    }
                    // A state without a preference leaves the previous title and content on
                    // screen, but later clicks see null.
                    null -> Unit
                }
            }
        }
    }

    override fun observePreferenceClicks(): Observable<IbankPreference> =
        ViewClickObservable(preferenceView)
            .map { lastRenderedPreference.toOptional() }
            .presentValuesOfSingle()
}
