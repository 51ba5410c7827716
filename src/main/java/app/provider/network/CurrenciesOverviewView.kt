/*
 * Currencies screen for one account. It exposes retry, exchange, rates and back clicks as streams
 * and draws the loading, list and error states. accept passes each state to
 * transitionAwareRenderer, which setupToolbar hooks this view into. render sets the subtitle,
 * fades the list and error views, and picks visibility from the loading and error fields.
 */
package app.provider.network

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.transition.TransitionManager
import app.common.BaseView
import app.common.ValueConsumer
import app.common2.toFatalError
import app.loading.HookableView
import app.loading.StateRenderer
import app.loading.ViewBindings
import app.loading.ViewClickObservable
import app.loading.fadeTransition
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.belleto.mobile.app.overview.currencies.CurrenciesListView
import functional.util.Either
import functional.util.Optional
import io.reactivex.Observable
import overview.R

class CurrenciesOverviewView(private val transitionAwareRenderer: HookableView,
						private val initialAccountName: Optional<String>,
						private val backClicks: Observable<Unit>) : BaseView(),
						CurrenciesView, ValueConsumer<OverviewCurrenciesViewState>, StateRenderer<OverviewCurrenciesViewState> {

	private val toolbar: Toolbar by ViewBindings.bind(this, R.id.toolbar)
	private val loadingView: View by ViewBindings.bind(this, R.id.currencies_loading_view)
	private val currenciesList : CurrenciesListView by ViewBindings.bind(this, R.id.currencies_list)
	private val errorTitleView : TextView by ViewBindings.bind(this, R.id.currencies_error_title)
	private val errorRetryBtn : Button by ViewBindings.bind(this, R.id.currencies_error_retry_btn)
	private val fullScreenErrorViews : View by ViewBindings.bind(this, R.id.currencies_full_screen_error_views)

	/**
	 * The error retry button doubles as the balances refresh trigger.
	 */
	override fun observeBalancesRefreshClicks(): Observable<Unit> =
		ViewClickObservable(errorRetryBtn)

	/**
	 * Rates map to the list's second clicks, and exchange to its first.
	 */
	override fun observeCurrencyRatesClicks(): Observable<Unit> =
		currenciesList.getSecondClicks()

	override fun observeCurrencyExchangeClicks(): Observable<Unit> =
		currenciesList.getFirstClicks()

	override fun setupToolbar() {
		transitionAwareRenderer.hookInto(this)
		// The subtitle is set only when an initial name is present. render later overwrites it
		// with the state's accountName.
		initialAccountName.ifPresent {
			toolbar.subtitle = it
		}
	}

	override fun observeBackClicks(): Observable<Unit> {
		// Back comes from both the injected stream and the toolbar navigation icon.
		return backClicks.mergeWith(toolbar.navigationClicks())
	}

	override fun render(viewState: OverviewCurrenciesViewState) {
		toolbar.subtitle = viewState.accountName

		// Fade only the list and the error views
		TransitionManager.beginDelayedTransition(rootView as ViewGroup, fadeTransition.clone().apply {
			addTarget(currenciesList.id)
			addTarget(fullScreenErrorViews.id)
		})

		loadingView.visibility = if (viewState.loading) View.VISIBLE else View.GONE

		// An error keeps the list hidden even after loading ends. Balances are submitted to the
		// list only when it is shown.
		if (viewState.loading || viewState.balancesQueryError != null) {
			currenciesList.visibility = View.INVISIBLE
		} else {
			currenciesList.visibility = View.VISIBLE
			currenciesList.submitBalances(viewState.balances)
		}

		// Right holds reasons joined one per line. An empty list joins to "", which is blank, so
		// the general error message is shown instead. Left holds a throwable that is mapped to a
		// fatal error's message resource.
		viewState.balancesQueryError?.let { error ->
			fullScreenErrorViews.visibility = View.VISIBLE
			val generalErrorMsgResId = R.string.error_general_error
			val msg: String = when (error) {
				is Either.Right ->  error.value.joinToString("\n").let { reason ->
					if (reason.isNotBlank()) reason  else context.getString(generalErrorMsgResId)
				}
				is Either.Left -> context.getString(error.value.toFatalError().userDisplayedMessage)
			}
			errorTitleView.text = msg
		} ?: run {
			// With no error, the full-screen error views are removed from layout.
			fullScreenErrorViews.visibility = View.GONE
		}
	}

	override fun accept(viewState: OverviewCurrenciesViewState) {
		transitionAwareRenderer.accept(viewState)
	}
}
