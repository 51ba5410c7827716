/*
 * Screen view for the detailed account overview, made of a toolbar, a balance list, a
 * swipe-to-refresh wrapper and a plugin list. Each observe* method exposes one input stream from
 * those widgets to the presenter side. accept does not draw anything itself: it hands the state to
 * the HookableView that was hooked in during setupView, and the widgets are updated in render.
 * setupView must run before anything reads snackbarRenderer, because that lateinit field is
 * assigned there.
 */
package accounts.overview

import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.BaseView
import app.common.ValueConsumer
import app.listplugin.ListPluginHost
import app.listplugin.PluginPresenter
import app.listplugin.SnackbarAction
import app.listplugin.ViewHolderFactory
import app.loader.HasSnackbarController
import app.loader.SnackbarController
import app.loader.scrollEvents as observeSelectedItemChange
import app.loading.HookableView
import app.loading.StateRenderer
import app.loading.ViewClickObservable
import app.loading.bindView
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.longClicks
import com.belleto.mobile.app.overview.detailed.BalanceRecyclerView
import com.belleto.mobile.app.plugins.listplugin.ListPluginRecyclerView
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import overview.R

class OverviewDetailedView(
    private val transitionAwareRenderer: HookableView,
    private val backClicks: Observable<Unit>,
    private val initialData: OverviewDetailedInitialData,
    override val views: Map<Class<*>, ViewHolderFactory<*, *>>,
    override val presenters: List<PluginPresenter>
) : BaseView(), AccountsView, ListPluginHost, HasSnackbarController, ValueConsumer<OverviewDetailedViewState>,
    StateRenderer<OverviewDetailedViewState> {

    private val toolbar by bindView<Toolbar>(R.id.toolbar)

    private val balanceList by bindView<BalanceRecyclerView>(R.id.balance_list)

    private val refreshView by bindView<SwipeRefreshLayout>(R.id.refresh_view)

    /**
     * This public list also serves as the ListPluginHost recyclerView.
     */
    val pluginList: ListPluginRecyclerView by bindView<ListPluginRecyclerView>(R.id.plugin_list)
    override val recyclerView get() = pluginList

    /**
     * Reading this field before setupView throws UninitializedPropertyAccessException.
     */
    override lateinit var snackbarRenderer: SnackbarController

    /**
     * Emits whatever the balance list's selectionRelay emits.
     */
    override fun observeBackClicks(): Observable<Unit> {
        return balanceList.selectionRelay
    }

    override fun setupView() {
        transitionAwareRenderer.hookInto(this)

        // Registers the dismissal as a disposable, so the snackbar closes when the view's
        // disposables are cleared.
        snackbarRenderer = SnackbarController(rootView).also { renderer ->
            addDisposable(Disposables.fromAction(renderer::dismissSnackbar))
        }

        refreshView.run {
            setColorSchemeResources(R.color.refresh_color_primary, R.color.refresh_color_secondary)

            // Example: a start offset of 100px becomes 110, and an end offset of 200px becomes
            // 100. Both go to setProgressViewOffset as start and end, with false meaning the
            // spinner is not scaled.
            val distanceToTriggerSync = (progressViewStartOffset * 1.1f).toInt()
            val slingshotDistance = (progressViewEndOffset * 0.5f).toInt()

            setProgressViewOffset(false, distanceToTriggerSync, slingshotDistance)
        }

        setupDefaults()

        // Do not initialize the view if it was restored from state.
        if (toolbar.tag != "restored_from_state") {
            toolbar.apply {
                val iban = initialData.iban
                val name = initialData.name

                // When the name equals the IBAN, it appears once as the title with an empty
                // subtitle instead of twice. render applies the same rule to the selected account.
                if (name != iban) {
                    title = name
                    subtitle = iban
                } else {
                    title = iban
                    subtitle = ""
                }
            }
        }
    }

    /**
     * Any tap or long-press on the toolbar counts, and both are merged into a single stream.
     */
    override fun observeRefreshes(): Observable<Unit> {
        return Observable.merge(
            ViewClickObservable(toolbar),
            toolbar.longClicks()
        )
    }

    /**
     * Emits the account id of each AccountOverview the balance list scrolls to, through the
     * scroll-events helper.
     */
    override fun observeIbanCopies(): Observable<String> {
        return balanceList
            .observeSelectedItemChange<AccountOverview>()
            .map(AccountOverview::accountId)
    }

    /**
     * Combines the injected back-click stream with clicks on the toolbar navigation icon.
     */
    override fun observeAddAccountClicks(): Observable<Unit> {
        return backClicks.mergeWith(toolbar.navigationClicks())
    }

    /**
     * Emits once for each swipe-to-refresh gesture.
     */
    override fun observeCurrencyClicks(): Observable<Unit> {
        return refreshView.refreshes()
    }

    /**
     * Keeps only SnackbarAction values from the snackbar action stream. Filtering before the cast
     * means other types are dropped rather than causing a ClassCastException.
     */
    override fun observeAccountSelections(): Observable<SnackbarAction> {
        return snackbarRenderer.actionClickStream
            .filter { it is SnackbarAction }
            .cast(SnackbarAction::class.java)
    }

    override fun observeSelectedAccountId(): Observable<String> {
        return balanceList.accountClickStream
    }

    override fun observeCreditLimitClicks(): Observable<Unit> {
        return pluginList.loadMoreEvents()
    }

    override fun observeAccountIdClicks(): Observable<String> {
        return balanceList.accountIdStream
    }

    override fun observeAccountNameClicks(): Observable<String> {
        return balanceList.selectedAccountIdStream
    }

    override fun accept(viewState: OverviewDetailedViewState) {
        transitionAwareRenderer.accept(viewState)
    }

    override fun render(viewState: OverviewDetailedViewState) {
        // The plugin list is redrawn only when the state carries a diff; a null diff leaves it
        // unchanged.
        viewState.pluginStates?.let { pluginStates ->
            pluginList.renderState(pluginStates, viewState.hasMoreToLoad)
        }

        refreshView.run {
            // The spinner follows the loading flag, and swiping is enabled again on every render.
            isRefreshing = viewState.loading
            isEnabled = true
        }

        viewState.selectedAccount?.let { account ->
            toolbar.run {
                val iban = account.iban
                val name = account.name
                if (name != iban) {
                    title = name
                    subtitle = iban
                } else {
                    title = iban
                    subtitle = ""
                }
            }
        }

        // Runs on every render with the full account list and the optional initial selection.
        balanceList.updateAccounts(viewState.accounts, viewState.initialSelectedAccountId)

        val message = viewState.message
        // A null message dismisses any snackbar still shown, so what the snackbar displays follows
        // the latest state.
        if (message != null) {
            message.showIn(this, context)
        } else {
            snackbarRenderer.dismissSnackbar()
        }
    }
}
