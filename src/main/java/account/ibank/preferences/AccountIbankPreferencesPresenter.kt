/*
 * Turns preference clicks from AccountIbankPreferencesView rows into setPreference calls on the
 * interactor, and merges that path with the interactor's preference lists into one view-state
 * stream. Clicks reach the presenter through the selectedPreferences emitter that the action
 * binding feeds.
 */
package account.ibank.preferences

import app.account2.AccountPreferencesView
import app.listplugin.ViewStatePresenter
import com.belleto.mobile.business.overview.account.preferences.ibank.IbankPreference
import d50.c_2
import io.reactivex.Observable

internal class AccountIbankPreferencesPresenter(
    private val interactor: AccountPreferencesView
) : ViewStatePresenter<AccountIbankPreferencesView, AccountIbankPreferencesViewState>() {

    override fun initViewStates() {
        val selectedPreferences = c_2.F1<IbankPreference>()

        // The binding only applies to views that are AccountIbankPreferencesView, and it routes
        // their observePreferenceClicks values into selectedPreferences.
        actionBindings += ViewActionBinding(
            emitter = selectedPreferences,
            valueObservable = AccountIbankPreferencesView::observePreferenceClicks,
            predicate = { it is AccountIbankPreferencesView }
        )

        val preferenceSelections = selectedPreferences
            .Q { interactor.setPreference(it) }
            .s0()
            .K<List<AccountIbankPreferencesViewState>>()
        // Each list from getPreferences becomes one list of view states, one per preference, in
        // the same order.
        val preferenceItems = interactor.getPreferences().map { it.toPreferenceItems() }
        viewStateObservable = Observable.merge(preferenceSelections, preferenceItems)
    }

    private fun List<IbankPreference>.toPreferenceItems(): List<AccountIbankPreferencesViewState> {
        return map { preference ->
            AccountIbankPreferencesViewState(
                preference = preference
            )
        }
    }
}
