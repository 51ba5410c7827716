/*
 * Runs the widget configuration screen: it reads and toggles the widget preference, exposes the
 * saved card ids, the customer result and all account summaries, and saves the user's card
 * selection. Preferences come from one shared, replayed stream built from the repository's
 * card-visible flag, and every preference write reads that stream once. The flow has two endings,
 * and both hand the router to the plugin host. If the app stops being before-pause, the router is
 * disabled first. If the chosen ids are saved, the router is enabled first. Every subscription is
 * registered with disposesOnMain.
 */
package com.belleto.mobile.business.widget.configuration

import account.selection.AccountService
import account.selection.AccountSummary
import app.core.factory.PreferenceFinder
import app.core.factory.WidgetPreferenceType
import app.core.factory.WidgetUserPreference
import app.core.factory.changePreferenceValue
import app.device3.LifecycleSource
import app.device3.LifecycleStates
import app.factories.core3.CustomerListView
import app.flow2.FlowNode
import app.router.RouterInteractor
import app.widget4.WidgetRepository
import app.widget4.WidgetToggle
import app.widget4.WidgetView
import com.jakewharton.rx.replayingShare
import functional.util.QueryResult
import functional.util.subscribeByMain
import io.reactivex.Observable
import io.reactivex.Single
import prilaren.PluginHost

class WidgetConfigurationInteractorImpl(
    private val widgetRepository: WidgetRepository,
    private val accountRepository: AccountService,
    private val customerRepository: CustomerListView,
    private val activityLifecycleMonitor: LifecycleSource,
    private val listener: PluginHost
) : RouterInteractor<WidgetToggle>(), WidgetView, FlowNode {

    /**
     * replayingShare keeps one upstream subscription for all subscribers and replays the last list
     * to late ones, so updatePreference sees the same value the screen shows. For example, an
     * upstream true becomes [DARK_THEME, enabled = true].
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
     * The router is disabled before it is passed to the listener, so the listener receives it
     * already disabled.
     */
    override fun refreshWidgets() {
        requireRouter().setEnabled(false)
        listener.attachPluginRouter(requireRouter())
    }

    /**
     * With states true, true, false from isBeforePause, the filter lets only the false through and
     * take(1) then completes, so refreshWidgets runs once.
     */
    override fun onActivate2() {
        // Finishes the configuration once the app is no longer running
        activityLifecycleMonitor
            .getLifecycleState()
            .map(LifecycleStates::isBeforePause)
            .filter { !it }
            .take(1)
            .subscribeByMain { refreshWidgets() }
            .disposesOnMain()
    }

    override fun showAccounts(selectedAccounts: Set<String>) {
        widgetRepository
            .saveCardIds(selectedAccounts.toList())
            .subscribeByMain {
                // This runs only after saveCardIds succeeds, so a failed save neither enables the
                // router nor attaches it.
                requireRouter().setEnabled(true)
                listener.attachPluginRouter(requireRouter())
            }
            .disposesOnMain()
    }

    override fun observeSettingKeys(): b40.w_2<Set<String>> {
        // Converting to a set drops duplicates and order, so ["a", "b", "a"] becomes {"a", "b"}.
        return b40.w_2.from(widgetRepository.getCardIds()
            .map(List<String>::toSet))
    }

    override fun observeSession(): b40.w_2<QueryResult> {
        return b40.w_2.from(customerRepository
            .customerResult)
    }

    override fun observeNodes(): b40.o_2<List<AccountSummary>> {
        return b40.o_2.from(accountRepository
            .fetchAllSummaries())
    }

    /**
     * take(1) reads the replayed list once and completes, so later emissions don't trigger another
     * write. If nothing has been emitted yet, it waits for the first list.
     */
    override fun updatePreference(type: WidgetPreferenceType) {
        preferencesStream
            .take(1)
            .map(PreferenceFinder(type))
            .subscribeByMain(onNext = widgetRepository::changePreferenceValue)
            .disposesOnMain()
    }
}
