/*
 * Android view for the regular top-up screen. It binds the toolbar, the swipe-refresh list, a
 * loading indicator and a full-screen error, and exposes back, refresh and new-payment streams to
 * the presenter. Incoming states go through accept to the transition-aware renderer hooked in
 * during setupViews. The adapter has two view types, 0 for the add-new row and 1 for a payment
 * row, and render must map items to the same keys. With a finished initial query or an action
 * item, the list, the pull-to-refresh spinner and snackbar errors with retry are used; otherwise a
 * centred loader and a full-screen error are shown.
 */
package overview.saving.topup

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.BaseView
import app.common.ValueConsumer
import app.common2.toFatalError
import app.error.R as ErrorR
import app.loader.DividerStrategy
import app.loader.ListItem
import app.loader.ListItemAdapter
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.loader.SnackbarMessage
import app.loader.StrategyDividerDecoration
import app.loader.listItemView
import app.loader.sparseArrayOf
import app.loading.DebouncedClickListener
import app.loading.HookableView
import app.loading.StateRenderer
import app.loading.ViewClickObservable
import app.loading.bindView
import app.loading.elevateOnRecyclerScroll
import app.main.injection.formatAmountWithCurrency
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxrelay2.PublishRelay
import com.belleto.mobile.business.overview.saving.topup.StandingOrderFrequency
import functional.util.Either
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import org.threeten.bp.format.DateTimeFormatter
import overview.R
import overview.saving.topup.PaymentSelection.AddNewPayment
import overview.saving.topup.PaymentSelection.RegularPayment

class RegularTopupScreen constructor(
    private val transitionAwareRenderer: HookableView,
    private val backClicks: Observable<Unit>
) : BaseView(), RegularTopupView, SnackbarHost, ValueConsumer<RegularTopupManagementViewState>,
    StateRenderer<RegularTopupManagementViewState> {

    /**
     * Assigned in setupViews. observeRefreshRequests reads it, so calling that earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var snackbarRenderer: SnackbarController

    private val toolbar by bindView<Toolbar>(R.id.regular_topup_toolbar)
    private val loadingView by bindView<View>(R.id.regular_topup_loading)
    private val refreshView by bindView<SwipeRefreshLayout>(R.id.regular_topup_refresh)
    private val itemsList by bindView<RecyclerView>(R.id.regular_topup_items)
    private val errorTitleView by bindView<TextView>(R.id.regular_topup_error_title)
    private val errorRetryBtn by bindView<Button>(R.id.regular_topup_error_retry_btn)
    private val fullScreenErrorViews by bindView<View>(R.id.regular_topup_full_screen_error)

    /**
     * Taps on the add-new row are pushed here; a relay never completes or errors, so the
     * presenter's subscription survives.
     */
    private val newPaymentClicks = PublishRelay.create<Unit>()

    /**
     * Day and month are zero-padded to two digits, separated by dots, followed by a four-digit
     * year.
     */
    private val paymentDateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    /**
     * Key 0 is the add-new row and key 1 a payment row; render chooses the same keys when it
     * builds ListItems.
     */
    private val itemsAdapter = ListItemAdapter(
        viewCreators = sparseArrayOf(
            0 to listItemView(R.layout.item_regular_topup_add_new_payment) { _: AddNewPayment ->
                view.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        // Feeds the stream that the presenter turns into interactor.onSave().
                        newPaymentClicks.accept(Unit)
                    }
                })
            },
            1 to listItemView(R.layout.item_regular_topup_payment) { item: RegularPayment ->
                val context = this@RegularTopupScreen.context
                val frequencyView = findView<TextView>(R.id.regular_topup_item_frequency)

                frequencyView.text =
                        when (item.frequency) {
                            StandingOrderFrequency.DAILY -> context.getString(R.string.regular_top_up_frequency_daily)
                            StandingOrderFrequency.WEEKLY -> context.getString(R.string.regular_top_up_frequency_weekly)
                            StandingOrderFrequency.MONTHLY -> context.getString(R.string.regular_top_up_frequency_monthly)
                            StandingOrderFrequency.QUARTERLY -> context.getString(R.string.regular_top_up_frequency_quarterly)
                            StandingOrderFrequency.SEMIANNUALLY -> context.getString(R.string.regular_top_up_frequency_semiannually)
                            StandingOrderFrequency.YEARLY -> context.getString(R.string.regular_top_up_frequency_yearly)
                            // An UNKNOWN frequency throws IllegalStateException while the row is
                            // bound instead of producing text.
                            StandingOrderFrequency.UNKNOWN -> throw IllegalStateException("Cannot render UNKNOWN frequency")
                        }

                // A fixed amount is formatted with its currency, a percent is inserted into its
                // string resource, and NoAmount shows the full-amount text.
                val amountText = when (val amount = item.amount) {
                    is TopUpAmount.FixedAmount -> formatAmountWithCurrency(amount)
                    is TopUpAmount.Percent -> context.getString(R.string.regular_top_up_percent_amount,
                                                                      amount.percent)
                    TopUpAmount.NoAmount -> context.getString(R.string.regular_top_up_full_amount)
                }

                val dateText = context.getString(R.string.regular_top_up_starting_from_date,
                                                 item.firstPaymentDate.format(
                                                     paymentDateFormatter))

                // Amount text and start-date text are combined into one description string
                // resource.
                val descText = context.getString(R.string.regular_top_up_description, amountText, dateText)

                findView<TextView>(R.id.regular_topup_item_description).text = descText
            }
        )
    )

    override fun setupViews() {
        // Registers this view with the renderer that accept forwards states to.
        transitionAwareRenderer.hookInto(this)

        snackbarRenderer = SnackbarController(
            rootView = view)

        // The snackbar is dismissed when this view's disposables are disposed.
        addDisposable(disposable = Disposables.fromAction(snackbarRenderer::dismissSnackbar))

        with(refreshView) {
            setColorSchemeResources(R.color.refresh_progress_primary, R.color.refresh_progress_secondary)
            // Halves both spinner offsets while keeping scaling on; for example, offsets of 40 and
            // 120 become 20 and 60.
            setProgressViewOffset(true, (progressViewStartOffset * 0.5f).toInt(),
                                  (progressViewEndOffset * 0.5f).toInt())
        }

        with(itemsList) {
            layoutManager = LinearLayoutManager(context)
            // With no animator, diff updates apply without change animations.
            itemAnimator = null
            addItemDecoration(
                StrategyDividerDecoration(context = context,
                                          strategy = DividerStrategy.AlwaysStrategy))
            adapter = itemsAdapter
            // The toolbar elevation follows the list's scroll position.
            toolbar.elevateOnRecyclerScroll(this)
        }
    }

    override fun observeBackClicks(): Observable<Unit> {
        // Back requests from the host and from the toolbar navigation icon are handled alike.
        return backClicks.mergeWith(toolbar.navigationClicks())
    }

    override fun observeRefreshRequests(): Observable<Unit> {
        // Three refresh sources share one stream: the full-screen retry button, a swipe, and the
        // snackbar's retry action.
        return Observable.merge(
            ViewClickObservable(errorRetryBtn),
            refreshView.refreshes(),
            snackbarRenderer.observeActionClicks())
    }

    override fun observeNewRegularPaymentClicks(): Observable<Unit> {
        return newPaymentClicks
    }

    override fun render(viewState: RegularTopupManagementViewState) {
        val initialDone = viewState.initialQueryDone
        val hasActionBtn = viewState.hasActionItem()
        val isLoading = viewState.loading
        val error = viewState.queryError

        // Content mode. A null items value leaves the adapter as it was.
        if (initialDone || hasActionBtn) {
            refreshView.visibility = View.VISIBLE

            viewState.items?.let { (items, diff) ->
                itemsAdapter.updateItems(listItems = items
                                             .map { item ->
                                                 ListItem(item,
                                                          when (item) {
                                                              is AddNewPayment -> 0
                                                              is RegularPayment -> 1
                                                          })
                                             },
                                         adapterUpdate = diff)
            }
        }

        // Before the first success with no action item, loading shows the centred loader.
        // Afterwards the swipe spinner shows instead; for example, initialDone true and loading
        // true hides loadingView and sets isRefreshing.
        loadingView.visibility = if (!initialDone && !hasActionBtn && isLoading) View.VISIBLE else View.GONE
        refreshView.isRefreshing = (initialDone || hasActionBtn) && isLoading

        if (initialDone || hasActionBtn) {
            if (error != null) {
                // Left is converted to a fatal error and its message resource is resolved; Right
                // joins the messages with newlines and falls back to the general error text when
                // the result is blank.
                val message = context.run {
                    when (error) {
                        is Either.Left -> error.a.toFatalError().userDisplayedMessage.let(::getString)
                        is Either.Right -> error.b.joinToString(separator = "\n").ifBlank { getString(ErrorR.string.error_general_error) }
                    }
                }

                showSnackbar(
                    message = message,
                    type = SnackbarMessage.Duration.SnackbarDefaultAction(
                        actionText = context.getString(R.string.regular_top_up_retry)))
            } else {
                // Without an error, any earlier snackbar is removed so stale messages don't
                // linger.
                snackbarRenderer.dismissSnackbar()
            }
        } else {
            if (error != null) {
                // Same conversion as the snackbar message, shown full screen because no content is
                // available yet.
                errorTitleView.text = context.run {
                    when (error) {
                        is Either.Left -> error.a.toFatalError().userDisplayedMessage.let(::getString)
                        is Either.Right -> error.b.joinToString(separator = "\n").ifBlank { getString(ErrorR.string.error_general_error) }
                    }
                }

                fullScreenErrorViews.visibility = View.VISIBLE
            } else {
                fullScreenErrorViews.visibility = View.GONE
            }
        }
    }

    override fun accept(viewState: RegularTopupManagementViewState) {
        // States are handed to the transition-aware renderer rather than rendered directly.
        transitionAwareRenderer.accept(viewState)
    }

}
