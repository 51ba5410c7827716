/*
 * Keeps the widget view in step with a WidgetState stream. That stream is re-requested whenever
 * the language changes, card visibility emits or the session state emits. Each state clears the
 * widgets and triggers one view action. It also forwards the balance toggle to the routed view,
 * and routes between refresh and widget click as widget visibility changes.
 */
package com.belleto.mobile.business.widget.root

import app.locale.LanguageRepository
import app.router.BaseView
import app.router.RouterInteractor
import app.router.StreamProvider
import app.widget4.WidgetRepository
import app.widget.di.WidgetFlowListener
import app.widget5.WidgetBalanceInput
import app.widget5.WidgetView
import factory.session.SessionListenerRegistry
import factory.session.SessionStateStore
import functional.util.subscribeByMain
import io.reactivex.Maybe
import io.reactivex.Observable

class WidgetRootInteractorImpl(
    private val appPreferenceRepository: LanguageRepository,
    private val widgetRepository: WidgetRepository,
    private val fullSessionAcquisitionStream: SessionStateStore,
    private val observeWidgetState: StreamProvider<Observable<WidgetState>>
) : RouterInteractor<WidgetView>(), WidgetBalanceInput,
    SessionListenerRegistry, WidgetFlowListener {

    /**
     * For each view emitted by routerOrEmpty, this returns that view's own balance-toggle result
     * for the same flag.
     */
    override fun observeBalanceToggle(showBalance: Boolean): b40.j_2<Any> {
        return b40.j_2.from(routerOrEmpty()
            .flatMapMaybe { widgetView -> widgetView.observeBalanceToggle(showBalance) })
    }

    override fun onActivate2() {
        // The three sources only act as triggers, and their values are discarded. With languages
        // en, en, fr, distinctUntilChanged gives en, fr and skip(1) leaves only fr, so the
        // starting language doesn't trigger a reload. switchMap drops the previous state stream on
        // each trigger.
        Observable
            .merge(
                appPreferenceRepository
                    .languageChanges()
                    .distinctUntilChanged()
                    .skip(1),
                widgetRepository
                    .isCardVisible(),
                fullSessionAcquisitionStream
                    .state
            )
            .switchMap { observeWidgetState.provide() }
            .subscribeByMain { widgetState ->
                widgetRepository.clearWidgets()

                // clearWidgets has already run for every state, so only SHOWING_BALANCES
                // repopulates them.
                val view = requireRouter()
                // The when covers all five states. ENABLED and NOT_SHOWING_BALANCES share the same
                // hideLoadingState action.
                when (widgetState) {
                    WidgetState.DISABLED -> view.onWidgetClicked()
                    WidgetState.ENABLED -> view.hideLoadingState()
                    WidgetState.LOADING -> view.onDetach()
                    WidgetState.SHOWING_BALANCES -> {
                        view.onBalanceToggled()
                        // This reload follows the clear above, refilling the widgets once balances
                        // are shown.
                        widgetRepository.reloadWidgets()
                    }
                    WidgetState.NOT_SHOWING_BALANCES -> view.hideLoadingState()
                }
            }
            .disposesOnMain()
    }

    /**
     * Each visibility emission is routed through routeWhenActive: true calls onRefresh and false
     * calls onWidgetClicked.
     */
    override fun registerListener(sessionNode: BaseView) {
        widgetRepository
            .isWidgetVisible()
            .subscribeByMain { enabled ->
                routeWhenActive {
                    if (enabled) {
                        onRefresh()
                    } else {
                        onWidgetClicked()
                    }
                }
            }
            .disposesOnMain()
    }

    override fun onClose() {
        requireRouter().showLoadingState()
    }
}
