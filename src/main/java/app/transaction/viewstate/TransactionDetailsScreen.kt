/*
 * Renders a TransactionDetailsViewState into the transaction details layout and exposes back,
 * pull-to-refresh and snackbar-action events as observables for the presenter. onViewCreated must
 * run first: it creates the snackbar controller that observeMessageActions and accept both use,
 * sets up the refresh indicator and starts the plugin list. Each accept call redraws the whole
 * screen from the state. It sets the title and refresh indicator, shows amount and date when
 * details exist or error views when they don't, renders the plugin list and shows or dismisses the
 * message.
 */
package app.transaction.viewstate

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.TextViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.belleto.mobile.app.plugins.listplugin.ListPluginRecyclerView
import app.common.BaseView
import app.listplugin.ListPluginHost
import app.listplugin.ListPluginItemViewState
import app.listplugin.PluginPresenter
import app.listplugin.SnackbarAction
import app.listplugin.ViewHolderFactory
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.loading.Diff
import app.loading.bindView
import app.loading.elevateOnRecyclerScroll
import app.loading.formatAmountWithCurrency
import functional.util.isSunday
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import java.text.SimpleDateFormat
import java.util.Locale
import overview.R

internal class TransactionDetailsScreen(
    private val backClicks: Observable<Unit>,
    override val views: Map<@JvmSuppressWildcards Class<*>, @JvmSuppressWildcards ViewHolderFactory<*, *>>,
    override val presenters: List<@JvmSuppressWildcards PluginPresenter>
) : BaseView(), TransactionDetailsView, ListPluginHost, SnackbarHost {

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var snackbarRenderer: SnackbarController

    /**
     * Lazy so the pattern is read from resources only at the first Sunday date, when a context is
     * available; used for Sundays only.
     */
    private val longDateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat(
            context.getString(
                R.string.date_format_long
            ), Locale.getDefault())
    }
    /**
     * Pattern used for every date that is not a Sunday.
     */
    private val shortDateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat(
            context.getString(
                R.string.date_format_short
            ), Locale.getDefault())
    }

    private val appBarLayout: AppBarLayout by bindView(R.id.transaction_details_app_bar)
    private val toolbar: Toolbar by bindView(R.id.transaction_details_toolbar)
    private val amountView: TextView by bindView(R.id.transaction_details_amount)
    private val dateView: TextView by bindView(R.id.transaction_details_date)
    private val errorViews: View by bindView(R.id.transaction_details_error_views)
    private val refreshView: SwipeRefreshLayout by bindView(R.id.transaction_details_refresh)
    private val pluginList: ListPluginRecyclerView by bindView(R.id.transaction_details_plugin_list)

    /**
     * The ListPluginHost recycler is the same widget as pluginList, so plugin rendering and
     * renderPluginList act on one view.
     */
    override val recyclerView: ListPluginRecyclerView
        get() = pluginList

    override fun onViewCreated() {
        // Snackbars
        val renderer = SnackbarController(getView())
        // Registers the dismissal so any visible snackbar is removed when the view's disposables
        // are disposed.
        this.addDisposable(Disposables.fromAction { renderer.dismissSnackbar() })
        snackbarRenderer = renderer

        // Styling and configuration
        refreshView.setColorSchemeResources(R.color.refresh_progress_first, R.color.refresh_progress_second)
        // Scales both default indicator offsets by 0.5; for example, a default end offset of 64 px
        // becomes 32 px.
        refreshView.setProgressViewOffset(
            true,
            (REFRESH_VIEW_START_OFFSET_FACTOR * refreshView.progressViewStartOffset).toInt(),
            (REFRESH_VIEW_END_OFFSET_FACTOR * refreshView.progressViewEndOffset).toInt()
        )
        initPlugins()
        elevateOnRecyclerScroll(appBarLayout, pluginList)
    }

    /**
     * Back presses from the host and taps on the toolbar navigation icon both count as back
     * clicks.
     */
    override fun observeBackClicks(): Observable<Unit> =
        backClicks.mergeWith(
            toolbar.navigationClicks()
        )

    override fun observeRefreshRequests(): Observable<Unit> = refreshView.refreshes()
    /**
     * Keeps only SnackbarAction items from the controller's click stream and casts them to that
     * type.
     */
    override fun observeMessageActions(): Observable<SnackbarAction> = snackbarRenderer.actionClickStream.filter { it is SnackbarAction }.cast(SnackbarAction::class.java)

    override fun accept(viewState: TransactionDetailsViewState) {
        val transactionDetails = viewState.details
        // Without details the screen counts as not a mass payment and uses the normal title.
        val isMassPayment = transactionDetails?.isMassPayment ?: false

        toolbar.setTitle(if (isMassPayment) R.string.mass_payment_details_title else R.string.transaction_details_title)
        refreshView.isRefreshing = viewState.loading
        // Pull-to-refresh stays enabled in every state, including the error state, so the user can
        // always retry.
        refreshView.isEnabled = true

        if (transactionDetails != null) {
            amountView.visibility = View.VISIBLE
            dateView.visibility = View.VISIBLE

            // isMassPayment is skipped here because the title has already used it.
            val (amount, currency, date, _, isOutgoing) = transactionDetails

            TextViewCompat.setAutoSizeTextTypeWithDefaults(amountView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            val amountText = SpannableStringBuilder()
            // Outgoing amounts get a leading minus in front of the formatted text, so an outgoing
            // 12.50 shows as "-" followed by the formatted 12.50.
            if (isOutgoing) {
                amountText.append("-")
            }
            amountText.append(formatAmountWithCurrency(amount, currency, 0.3F))
            amountView.text = SpannedString(amountText)
            // Sundays use the long pattern, every other day the short one.
            dateView.text = if (date.isSunday()) {
                longDateFormat.format(date)
            } else {
                shortDateFormat.format(date)
            }
        } else {
            amountView.visibility = View.GONE
            dateView.visibility = View.GONE
        }

        // Error views are shown exactly when the amount and date are hidden.
        errorViews.visibility = if (transactionDetails == null) View.VISIBLE else View.GONE

        // Plugins
        renderPluginList(transactionDetails != null, viewState.pluginStates)

        // Error messages
        val message = viewState.message
        // A non-null message shows itself; a null one, as set by Message2(null), dismisses any
        // visible snackbar.
        if (message != null) {
            message.showIn(this, context)
        } else {
            snackbarRenderer.dismissSnackbar()
        }
    }

    /**
     * Without details the list is INVISIBLE, keeping its layout space, rather than GONE; null
     * states leave the current list contents as they are.
     */
    private fun renderPluginList(show: Boolean, states: Diff<ListPluginItemViewState>?) {
        if (show) {
            recyclerView.visibility = View.VISIBLE
            if (states != null) recyclerView.render(states)
        } else {
            recyclerView.visibility = View.INVISIBLE
        }
    }

    companion object {
        /**
         * Both factors halve the refresh indicator's default start and end offsets.
         */
        private const val REFRESH_VIEW_START_OFFSET_FACTOR = 0.5F
        private const val REFRESH_VIEW_END_OFFSET_FACTOR = 0.5F
    }
}
