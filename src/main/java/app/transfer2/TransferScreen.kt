package app.transfer2

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.BaseView
import app.flow.AuthenticationNodeLoader
import app.listplugin.ListPluginHost
import app.listplugin.PluginPresenter
import app.listplugin.SnackbarAction
import app.listplugin.ViewHolderFactory
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.loading.bind
import com.jakewharton.rxbinding3.view.clicks
import app.loading.elevateOnRecyclerScroll
import app.refresh.refreshes
import com.belleto.mobile.app.plugins.listplugin.ListPluginRecyclerView
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy

internal class TransferScreen(
		private val navigationItemReselectStream: AuthenticationNodeLoader,
		private val paymentRequestEnabled: Boolean,
		override val views: Map<Class<*>, ViewHolderFactory<*, *>>,
		override val presenters: List<PluginPresenter>
) : BaseView(),
		TransferViewContract,
		ListPluginHost,
		SnackbarHost {

	override lateinit var snackbarRenderer: SnackbarController

	private val toolbar by bind<Toolbar>(R.id.transferToolbar)
	private val appBar by bind<View>(R.id.transferAppBar)
	private val refreshView by bind<SwipeRefreshLayout>(R.id.transferRefreshView)
	private val errorRetryBtn by bind<Button>(R.id.transferErrorBtn)
	private val fullScreenErrorViews by bind<View>(R.id.transferFullScreenErrorViews)
	private val transferSearchBtn by bind<Button>(R.id.transferSearchBtn)
	private val paymentRequestBtn by bind<View>(R.id.transferPaymentRequestBtn)
	private val pluginList by bind<ListPluginRecyclerView>(R.id.transferPluginList)

	override val recyclerView: ListPluginRecyclerView
		get() = pluginList
	
	private var elevation: Float = 0f

	override fun initView() {
		// Dismissal is registered as a disposable, so a visible snackbar is cleared when the
		// view's disposables are released.
		snackbarRenderer = SnackbarController(rootView)
				.also { addDisposable(Disposables.fromAction(it::dismissSnackbar)) }

		refreshView.apply {
			setColorSchemeResources(R.color.refresh_color_1, R.color.refresh_color_2)

			// Moves the spinner's start 10% lower and halves its end, e.g. start 100px becomes
			// 110, end 200px becomes 100.
			setProgressViewOffset(
					false,
					(progressViewStartOffset * 1.1f).toInt(),
					(progressViewEndOffset * .5f).toInt())
		}

		// Kept in pixels so render can restore it after dropping the app bar to 0 for the
		// no-accounts state.
		elevation = context.resources.getDimensionPixelSize(R.dimen.toolbarElevation).toFloat()

		bindPresenters()
		toolbar.elevateOnRecyclerScroll(recyclerView)

		// The key matches TransferFeature.getKey(); each emission scrolls the list back to the
		// top.
		addDisposable(navigationItemReselectStream.loadAuthenticationNode("feature_transfer")
				.subscribeBy(onNext = { recyclerView.scrollToTop() }))
	}

	override fun render(viewState: TransferViewState) {
		val (loading, noAccounts, pluginStates, message) = viewState

		// INVISIBLE keeps the list and search button's layout space while the full-screen error is
		// shown; the error views use GONE.
		refreshView.visibility = if (noAccounts) View.INVISIBLE else View.VISIBLE
		transferSearchBtn.visibility = if (noAccounts) View.INVISIBLE else View.VISIBLE
		fullScreenErrorViews.visibility = if (noAccounts) View.VISIBLE else View.GONE
		
		val isFullScreenErrorVisible = !noAccounts
		
		// When disabled, this button keeps its layout-defined visibility and is never touched
		// here.
		if (paymentRequestEnabled) {
			paymentRequestBtn.visibility = if (isFullScreenErrorVisible) View.VISIBLE else View.GONE
		}
		
		appBar.elevation = if (noAccounts) 0f else elevation

		// A null diff leaves the list unchanged.
		if (!noAccounts && pluginStates != null) {
			recyclerView.render(pluginStates)
		}

		refreshView.apply {
			isRefreshing = loading
			// Re-enabled on every render, whatever the loading or account state.
			isEnabled = true
		}

		// A null message dismisses any visible snackbar, so the snackbar follows the latest state.
		if (message != null) {
			message.showIn(this, context)
		} else {
			snackbarRenderer.dismissSnackbar()
		}
	}

	/**
	 * Other action types from the snackbar are dropped.
	 */
	override fun observeMessageActions(): Observable<SnackbarAction> = snackbarRenderer.actionClickStream
			.filter { it is SnackbarAction }
			.cast(SnackbarAction::class.java)

	/**
	 * A swipe and the error button both trigger the same refresh.
	 */
	override fun observeRefreshRequests(): Observable<Unit> = Observable.merge(refreshView.refreshes(), errorRetryBtn.clicks())
	
	override fun observePaymentRequestClicks(): Observable<Unit> = paymentRequestBtn.clicks()

	override fun observeTransferSearchClicks(): Observable<Unit> = transferSearchBtn.clicks()
	
}
