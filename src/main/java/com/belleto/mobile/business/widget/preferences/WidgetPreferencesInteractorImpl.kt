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
     * Shared and replayed so updatePreference reads the current list without subscribing to
     * isCardVisible again. Each emission becomes a one-item DARK_THEME list.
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
     * Set iteration order decides the order of the saved ids.
     */
    override fun requestAgreement(selectedAccounts: Set<String>): Completable {
        return widgetRepository
            .saveCardIds(selectedAccounts.toList())
    }

    /**
     * Any repeated id in the stored list appears once in the result.
     */
    override fun observeSettingKeys(): Single<Set<String>> {
        return widgetRepository.getCardIds()
            .map(List<String>::toSet)
    }

    override fun observeSession(): Single<QueryResult> {
        return customerRepository.getCustomerResult()
    }

    override fun observeNodes(): Observable<List<AccountSummary>> {
        return accountRepository.fetchAllSummaries()
    }

    /**
     * Applies one change from the latest replayed list. If no list exists yet, it waits for the
     * first emission.
     */
    override fun updatePreference(type: WidgetPreferenceType) {
        preferencesStream
            .take(1)
            .map(PreferenceFinder(type))
            .subscribeByMain(onNext = widgetRepository::changePreferenceValue)
            .disposesOnMain()
    }

    override fun clearCache() {
        listener.openNode(AgreementsRequestApi::class)
    }
}
