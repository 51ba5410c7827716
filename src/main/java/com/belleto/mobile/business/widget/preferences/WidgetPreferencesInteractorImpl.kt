/*
 * Backs the widget preferences screen with the same reads as the configuration flow: the
 * preference list, the saved card ids as a set, the customer result and the account summaries.
 * Unlike that flow, saving the selected ids is returned to the caller instead of being subscribed
 * here. clearCache only asks the NodeView to open the node keyed by AgreementsRequestApi.
 */
package com.belleto.mobile.business.widget.preferences

import account.selection.AccountService
import account.selection.AccountSummary
import app.agreements.api.AgreementsApi
import app.agreements.api.AgreementsRequestApi
import app.core.factory.PreferenceFinder
import app.core.factory.WidgetPreferenceType
import app.core.factory.WidgetUserPreference
import app.core.factory.changePreferenceValue
import app.factories.core3.CustomerListView
import app.overview.nodes.NodeView
import app.router.RouterInteractor
import app.widget4.WidgetRepository
import com.jakewharton.rx.replayingShare
import functional.util.QueryResult
import functional.util.subscribeByMain
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class WidgetPreferencesInteractorImpl(
    private val widgetRepository: WidgetRepository,
    private val accountRepository: AccountService,
    private val customerRepository: CustomerListView,
    private val listener: NodeView
) : RouterInteractor<AgreementsRequestApi>(), AgreementsApi {

    /**
     * Shared and replayed, so observePreferences and updatePreference work from the same last
     * emitted list.
     */
    private val preferencesStream: Observable<List<WidgetUserPreference>> = widgetRepository
        .isCardVisible()
        .map { darkThemeEnabled ->
            listOf(WidgetUserPreference(
                type = WidgetPreferenceType.DARK_THEME,
                enabled = darkThemeEnabled
            ))
        }
        .replayingShare()

    override fun observePreferences(): b40.o_2<List<WidgetUserPreference>> = b40.o_2.from(preferencesStream)

    /**
     * The save result goes back to the caller, which handles its completion or failure. This class
     * adds no router step of its own.
     */
    override fun requestAgreement(selectedAccounts: Set<String>): b40.b_2 {
        return b40.b_2.from(widgetRepository
            .saveCardIds(selectedAccounts.toList()))
    }

    /**
     * Duplicate ids collapse when the list becomes a set.
     */
    override fun observeSettingKeys(): b40.w_2<Set<String>> {
        return b40.w_2.from(widgetRepository.getCardIds()
            .map(List<String>::toSet))
    }

    override fun observeSession(): b40.w_2<QueryResult> {
        return b40.w_2.from(customerRepository.customerResult)
    }

    override fun observeNodes(): b40.o_2<List<AccountSummary>> {
        return b40.o_2.from(accountRepository.fetchAllSummaries())
    }

    /**
     * Takes only the current list, so each call makes at most one changePreferenceValue call.
     */
    override fun updatePreference(type: WidgetPreferenceType) {
        preferencesStream
            .take(1)
            .map(PreferenceFinder(type))
            .subscribeByMain(onNext = widgetRepository::changePreferenceValue)
            .disposesOnMain()
    }

    /**
     * Doesn't use the cache itself; it passes the AgreementsRequestApi class to the listener as
     * the node to open.
     */
    override fun clearCache() {
        listener.openNode(AgreementsRequestApi::class)
    }
}
