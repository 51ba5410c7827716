/*
 * Android view for the detailed transfer list: it binds a toolbar, a swipe-refresh layout and the
 * plugin recycler view, and turns them into the event streams the presenter reads. Incoming states
 * reach accept, which passes them to transitionAwareRenderer; render draws the plugin diff, the
 * refresh spinner and the snackbar message. onViewCreated must run first, since it creates the
 * snackbar controller that render and observeMessageActions rely on.
 */
package app.factories.runtime

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.BaseView
import app.common.ValueConsumer
import app.listplugin.ListPluginHost
import app.listplugin.PluginPresenter
import app.listplugin.SnackbarAction
import app.listplugin.ViewHolderFactory
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.loading.HookableView
import app.loading.StateRenderer
import app.loading.bindView
import app.loading.elevateOnRecyclerScroll
import app.transfer2.R
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.belleto.mobile.app.plugins.listplugin.ListPluginRecyclerView
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Predicate

class TransferDetailedScreen(
    private val transitionAwareRenderer: HookableView,
    private val backClicks: Observable<kotlin.Unit>,
    @StringRes private val titleRes: Int,
    override val viewHolderFactories: Map<Class<*>, ViewHolderFactory<*, *>>,
    override val listItems: List<PluginPresenter>
) : BaseView(),
    TransferDetailedEvents, ListPluginHost,
    ValueConsumer<TransferDetailedViewState>,
    StateRenderer<TransferDetailedViewState>,
    SnackbarHost {

    private val toolbar by bindView<Toolbar>(R.id.transfer_detailed_toolbar)
    private val refreshView by bindView<SwipeRefreshLayout>(R.id.transfer_detailed_refresh_view)

    override val recyclerView by bindView<ListPluginRecyclerView>(R.id.transfer_detailed_plugin_list)

    /**
     * Lateinit and assigned in onViewCreated; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var snackbarRenderer: SnackbarController

    override fun onViewCreated() {
        val snackbarController = SnackbarController(rootView)
        // Wrapping dismiss as a disposable makes any open snackbar close when the screen's
        // disposables are disposed.
        val snackbarDisposable = Disposables.fromAction(snackbarController::dismiss)
        addDisposable(snackbarDisposable)
        this.snackbarRenderer = snackbarController

        // Hooks this screen into the renderer that later receives states through accept.
        transitionAwareRenderer.hookInto(this, true)
        setupTransitions()

        val toolbar = toolbar
        toolbar.setTitle(titleRes)
        toolbar.elevateOnRecyclerScroll(recyclerView)

        val refresh = refreshView
        refresh.setColorSchemeResources(R.color.refresh_indicator_primary, R.color.refresh_indicator_secondary)
        // Halves both spinner offsets, so a start of 40 px and an end of 120 px become 20 and 60;
        // toInt drops any fraction.
        refresh.setProgressViewOffset(
            true,
            (refresh.progressViewStartOffset * 0.5f).toInt(),
            (refresh.progressViewEndOffset * 0.5f).toInt()
        )
    }

    override fun render(
        viewState: TransferDetailedViewState
    ) {
        // A null diff leaves the list as it is, and a null message dismisses any visible snackbar.
        viewState.pluginStates?.let(recyclerView::render)
        refreshView.setRefreshing(viewState.loading)
        val message = viewState.message
        if (message != null) {
            message.showIn(this, context)
        } else {
            snackbarRenderer.dismiss()
        }
    }

    /**
     * Either the injected back stream or a toolbar navigation click counts as a back click.
     */
    override fun observeBackClicks(): Observable<kotlin.Unit> {
        return backClicks.mergeWith(toolbar.navigationClicks())
    }

    override fun observeRefreshRequests(): Observable<kotlin.Unit> {
        return refreshView.refreshes()
    }

    /**
     * Only SnackbarAction items pass the filter, so the cast that follows cannot fail.
     */
    override fun observeMessageActions(): Observable<SnackbarAction> {
        return snackbarRenderer.actionClickStream
            .filter(MessageActionFilter())
            .cast(SnackbarAction::class.java)
    }

    /**
     * States are not drawn here; they go to transitionAwareRenderer, the object hooked to this
     * screen in onViewCreated.
     */
    override fun accept(
        viewState: TransferDetailedViewState
    ) {
        transitionAwareRenderer.accept(viewState)
    }

    class MessageActionFilter<T : Any> : Predicate<T> {

        override fun test(t: T): Boolean {
            return t is SnackbarAction
        }
    }
}
