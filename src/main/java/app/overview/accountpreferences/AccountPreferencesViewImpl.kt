/*
 * Renders plugin list diffs into a recycler view and shows or dismisses snackbar messages for
 * account preferences. On attach it creates the snackbar controller, attaches the plugin
 * presenters and ties toolbar elevation to list scrolling. Back clicks come from an injected
 * stream as well as the toolbar navigation button.
 */
package app.overview.accountpreferences

import androidx.appcompat.widget.Toolbar
import app.common.BaseView
import app.listplugin.ListPluginHost
import app.listplugin.PluginPresenter
import app.listplugin.ViewHolderFactory
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.loading.bindView
import app.loading.elevateOnRecyclerScroll
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.belleto.mobile.app.plugins.listplugin.ListPluginRecyclerView
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import overview.R

class AccountPreferencesViewImpl constructor(
        private val backClicks: Observable<Unit>,
        override val views: Map<Class<*>, ViewHolderFactory<*, *>>,
        override val presenters: List<PluginPresenter>
) : BaseView(), AccountPreferencesView, ListPluginHost, SnackbarHost {

    private val toolbar by bindView<Toolbar>(R.id.toolbar)
    private val pluginList by bindView<ListPluginRecyclerView>(R.id.plugin_list)

    override lateinit var snackbarRenderer: SnackbarController

    override fun snackbarController() = snackbarRenderer

    // ============================= LIFECYCLE =========================================================================

    override fun onAttach() {
        // The snackbar controller is built over the attached view and registered as a disposable,
        // so disposal dismisses any snackbar still showing.
        view!!.let { v ->
            snackbarRenderer = SnackbarController(v).also { snackbarRenderer ->
                addDisposable(Disposables.fromAction(snackbarRenderer::dismissSnackbar))
            }
        }

        // snackbarRenderer is assigned before this call because accept reads it, and reading a
        // lateinit property before assignment throws.
        attachPresenters()

        toolbar.elevateOnRecyclerScroll(recyclerView)
    }

    // ============================= VIEW STATES =======================================================================

    override val recyclerView: ListPluginRecyclerView
        get() = pluginList

    override fun accept(viewState: AccountPreferencesViewState) {
        // A null diff leaves the list untouched, for example when the state changed only because
        // of a message.
        viewState.pluginStates?.let { recyclerView.render(it) }
        // A null message dismisses the current snackbar, so clearing the message in the state
        // hides it on screen.
        viewState.message?.showIn(this, viewContext) ?: snackbarController().dismissSnackbar()
    }

    // ============================= USER ACTIONS ======================================================================

    override fun observeBackClicks(): Observable<Unit> {
        // A click from either source counts as a back click, and the presenter handles both
        // sources the same way.
        return backClicks.mergeWith(toolbar.navigationClicks())
    }

    // ============================= PLUGIN LIST SPEC ==================================================================

    override fun listItems() = presenters

    override fun viewHolderFactories() = views
}
