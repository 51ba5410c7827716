/*
 * Renders the overview view state into a swipe-refresh layout, a plugin recycler list and
 * snackbars, and turns their events into the interactor streams. setupView must run first: it
 * creates the snackbar controller and sets up the refresh indicator, toolbar elevation and
 * scroll-to-top on reselect. accept then applies each state: plugin diffs go to the list with the
 * has-more flag, loading drives the refresh spinner, and the message is shown or any snackbar
 * dismissed.
 */
package app.history

import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.BaseView
import app.listplugin.ListPluginHost
import app.listplugin.PluginPresenter
import app.listplugin.SnackbarAction
import app.listplugin.ViewHolderFactory
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.loading.bindView
import app.loading.elevateOnRecyclerScroll
import app.refresh.refreshes
import com.belleto.mobile.app.plugins.listplugin.ListPluginRecyclerView
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import overview.R

internal class OverviewCombinedScreen(
	private val navigationItemReselectStream: NavigationItemReselectStream,
	override val views: Map<Class<*>, ViewHolderFactory<*, *>>,
	override val presenters: List<PluginPresenter>
) : BaseView(), OverviewCombinedInteractor, ListPluginHost, SnackbarHost {
	private val toolbar by bindView<Toolbar>(R.id.toolbar)

	private val refreshView by bindView<SwipeRefreshLayout>(R.id.overview_swipe_refresh)

	private val pluginList by bindView<ListPluginRecyclerView>(R.id.overview_plugin_list)

	/**
	 * Set in setupView; reading snackbarController before that throws
	 * UninitializedPropertyAccessException.
	 */
	override lateinit var snackbarRenderer: SnackbarController

	override val snackbarController: SnackbarController
		get() = snackbarRenderer

	override val recyclerView: ListPluginRecyclerView
		get() = pluginList

	override fun setupView() {
		val snackbarController = SnackbarController(rootView)
		// Disposables.fromAction runs dismiss when this disposable is disposed, so the snackbar is
		// dismissed along with the view's other subscriptions.
		addDisposable(Disposables.fromAction(snackbarController::dismiss))
		this.snackbarRenderer = snackbarController

		refreshView.apply {
			setColorSchemeResources(R.color.progressbar_color_scheme_primary, R.color.progressbar_color_scheme_second)
			// Halves both spinner offsets, e.g. a start offset of 100 becomes 50.
			setProgressViewOffset(true, (progressViewStartOffset * 0.5F).toInt(), (progressViewEndOffset * 0.5F).toInt())
		}

		setupDefaults()

		toolbar.elevateOnRecyclerScroll(recyclerView)

		addDisposable(
			navigationItemReselectStream
				.loadAuthenticationNode("feature_overview")
				.subscribeBy { recyclerView.scrollToTop() }
		)
	}

	override fun observeRefreshRequests(): Observable<Unit> {
		return refreshView.refreshes()
	}

	override fun observeMessageActions(): Observable<SnackbarAction> {
		// Drops click items that are not SnackbarAction, so the cast never fails.
		return snackbarController
			.actionClickStream
			.filter { it is SnackbarAction }
			.cast(SnackbarAction::class.java)
	}

	override fun observeLoadOlderItemsRequests(): Observable<Unit> {
		return recyclerView.loadMoreEvents()
	}

	override fun accept(viewState: OverviewCombinedViewState) {
		// A null diff skips list rendering, so the list keeps its previous content.
		viewState.pluginStates?.let { diff ->
			recyclerView.renderState(diff, viewState.hasMoreToLoad)
		}
		refreshView.apply {
			isRefreshing = viewState.loading
			isEnabled = true
		}
		// dismiss runs whenever the left side is null: a null message, or showIn itself returning
		// null.
		viewState.message?.showIn(this, context) ?: snackbarController.dismiss()
	}
}
