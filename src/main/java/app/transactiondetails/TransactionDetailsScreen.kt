/*
 * Turns each transaction details view state into a toolbar title, a list of label/value rows with
 * an optional new-payment button row, and a snackbar or a full-screen error. Each accept call
 * rebuilds the whole row list from the state and passes it to the adapter. User intents go out as
 * Observables: back (the constructor stream merged with the toolbar's navigation icon), refresh
 * (the retry button or the snackbar action) and new payment (the button row pushing into a relay).
 * snackbarRenderer is lateinit and is only assigned in setUpViews, so setUpViews must run before
 * observeRefreshRequests or accept are called.
 */
package app.transactiondetails

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.BaseView
import app.formatting.AmountFormatter
import app.loader.DividerStrategy
import app.loader.ListItem
import app.loader.ListItemAdapter
import app.loader.ListItemViewHolder
import app.loader.SnackbarController
import app.loader.SnackbarMessage
import app.loader.StrategyDividerDecoration
import app.loader.listItemView
import app.loader.sparseArrayOf
import app.loading.DebouncedClickListener
import app.loading.bindView
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxrelay2.PublishRelay
import com.belleto.mobile.business.overview.Transaction
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import java.text.SimpleDateFormat
import java.util.Locale
import overview.R

internal class TransactionDetailsScreen(private val backClicks: Observable<Unit>) : BaseView(),
    TransactionDetailsView {

    /**
     * The error views below make up the full-screen error, which accept shows only when there is a
     * fatal error and no transaction.
     */
    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val transactionDetailsList: RecyclerView by bindView(R.id.transaction_details_list)
    private val fullScreenErrorViews: View by bindView(R.id.full_screen_error_views)
    private val errorTitleView: TextView by bindView(R.id.error_title)
    private val errorRetryBtn: Button by bindView(R.id.error_retry_btn)

    /**
     * Reading this before setUpViews assigns it throws, because it is lateinit.
     */
    private lateinit var snackbarRenderer: SnackbarController
    /**
     * A PublishRelay never errors or completes and keeps nothing for later subscribers, so clicks
     * made before anyone subscribes are dropped.
     */
    private val newPaymentClicksRelay = PublishRelay.create<Unit>()
    /**
     * Day.month.year followed by the weekday name in parentheses; the weekday is spelled in the
     * device's default locale.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy (EEEE)", Locale.getDefault())

    // view type 0 is a detail row, view type 1 the new payment button
    private val adapter = ListItemAdapter(
        listItemViewCreators = sparseArrayOf(
            0 to listItemView(R.layout.item_transaction_detail, DetailRowRenderer),
            1 to listItemView(R.layout.item_transaction_new_payment) { _: Unit ->
                findView<View>(R.id.new_payment_btn).setOnClickListener(NewPaymentClickListener())
            }
        )
    )

    /**
     * Exposes the relay as a plain Observable, so callers can observe clicks but cannot push into
     * it.
     */
    override fun observeNewPaymentClicks(): Observable<Unit> = newPaymentClicksRelay

    override fun setUpViews() {
        // Disposing the view's disposables also dismisses any visible snackbar, because the
        // dismiss action is wrapped in a Disposable.
        snackbarRenderer = SnackbarController(rootView()).also {
            addDisposable(Disposables.fromAction(it::dismissSnackbar))
        }

        transactionDetailsList.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(StrategyDividerDecoration(context, strategy = DividerStrategy.ViewTypesStrategy(1)))
            // The qualified this is needed because inside apply a bare adapter would refer to the
            // RecyclerView's own adapter property.
            adapter = this@TransactionDetailsScreen.adapter
        }
    }

    /**
     * Either the injected back stream or a tap on the toolbar's navigation icon counts as a back
     * request.
     */
    override fun observeBackClicks(): Observable<Unit> {
        return backClicks
            .mergeWith(toolbar.navigationClicks())
    }

    /**
     * The full-screen retry button and the snackbar's retry action both produce a refresh; this
     * uses snackbarRenderer, so setUpViews must have run first.
     */
    override fun observeRefreshRequests(): Observable<Unit> {
        return Observable.merge(
            errorRetryBtn.clicks(),
            snackbarRenderer.observeActionClicks()
        )
    }

    override fun accept(viewState: TransactionDetailsViewState) {
        // A null transaction falls back to false, so the regular title is shown while nothing is
        // loaded.
        val isMassPayment = viewState.transaction?.isMassPayment ?: false
        toolbar.setTitle(
            if (isMassPayment) R.string.transaction_details_mass_payment_title else R.string.transaction_details_title
        )

        if (viewState.transaction != null) {
            transactionDetailsList.visibility = View.VISIBLE

            val resources = context.resources

            // viewState.transaction is a val, so it is smart-cast to non-null inside this branch.
            val transaction = viewState.transaction
            val data = mutableListOf<ListItem>()

            // transaction date
            data.add(ListItem(
                resources.getString(R.string.transaction_details_date) to dateFormat.format(transaction.transactionDate),
                viewType = 0
            ))

            // payer, recipient
            when (transaction.direction) {
                // show other party first
                Transaction.Direction.CREDIT -> {
                    // For CREDIT the counterparty is labelled payer and the own side recipient;
                    // every other direction swaps the labels. Any null or empty field is skipped,
                    // so a CREDIT with an empty counterpartyAccount gives date, payer name,
                    // recipient name and recipient account.
                    transaction.counterpartyName?.takeIf { it.isNotEmpty() }?.let {
                        data.add(ListItem(resources.getString(R.string.transaction_details_payer_name) to it, 0))
                    }
                    transaction.counterpartyAccount?.takeIf { it.isNotEmpty() }?.let {
                        data.add(ListItem(resources.getString(R.string.transaction_details_payer_account) to it, 0))
                    }
                    transaction.ownName?.takeIf { it.isNotEmpty() }?.let {
                        data.add(ListItem(resources.getString(R.string.transaction_details_recipient_name) to it, 0))
                    }
                    transaction.ownAccount?.takeIf { it.isNotEmpty() }?.let {
                        data.add(ListItem(resources.getString(R.string.transaction_details_recipient_account) to it, 0))
                    }
                }
                // show own first
                else -> {
                    transaction.ownName?.takeIf { it.isNotEmpty() }?.let {
                        data.add(ListItem(resources.getString(R.string.transaction_details_payer_name) to it, 0))
                    }
                    transaction.ownAccount?.takeIf { it.isNotEmpty() }?.let {
                        data.add(ListItem(resources.getString(R.string.transaction_details_payer_account) to it, 0))
                    }
                    transaction.counterpartyName?.takeIf { it.isNotEmpty() }?.let {
                        data.add(ListItem(resources.getString(R.string.transaction_details_recipient_name) to it, 0))
                    }
                    transaction.counterpartyAccount?.takeIf { it.isNotEmpty() }?.let {
                        data.add(ListItem(resources.getString(R.string.transaction_details_recipient_account) to it, 0))
                    }
                }
            }

            // amount
            val amount = AmountFormatter.format(
                context,
                amount = transaction.amount,
                currency = transaction.currency,
                direction = transaction.direction
            )
            // The amount row is always added, whatever fields are missing, and the formatter
            // receives the direction alongside amount and currency.
            data.add(ListItem(resources.getString(R.string.transaction_details_amount) to amount, 0))

            // transaction description
            transaction.description?.takeIf { it.isNotEmpty() }?.let {
                data.add(ListItem(resources.getString(R.string.transaction_details_description) to it, 0))
            }

            // reference number
            transaction.referenceNumber?.takeIf { it.isNotEmpty() }?.let {
                data.add(ListItem(resources.getString(R.string.transaction_details_reference_number) to it, 0))
            }

            // Only mass payments get the count row, with the number converted to text.
            if (transaction.isMassPayment) {
                data.add(ListItem(
                    resources.getString(R.string.transaction_details_number_of_transactions) to transaction.numberOfTransactions.toString(),
                    0
                ))
            }

            // "Make another payment" button
            if (viewState.newPaymentEnabled) {
                // The item is Unit because the view type 1 binder ignores it and only attaches a
                // NewPaymentClickListener to the button.
                data.add(ListItem(item = Unit, viewType = 1))
            }

            // The full list is replaced on every render; rows are not updated one by one.
            adapter.updateItems(data)
        } else {
            // INVISIBLE hides the list but keeps its layout space, unlike the GONE used for the
            // error views.
            transactionDetailsList.visibility = View.INVISIBLE
        }

        // error handling
        val errorMessage = viewState.fatalError?.messageResId?.let { msgRes ->
            context.getString(msgRes)
        }
        // The three error cases: an error with a transaction shows a retry snackbar over the list,
        // an error without a transaction shows the full-screen error, and no error hides both.
        val transactionShown = viewState.transaction != null
        if (errorMessage != null) {
            if (transactionShown) {
                fullScreenErrorViews.visibility = View.GONE
                // The matcher compares snackbar text to errorMessage, and the configurer fills in
                // that text and the retry action.
                snackbarRenderer.show(
                    SnackbarTextMatcher(errorMessage),
                    render = SnackbarConfigurer(errorMessage)
                )
            } else {
                // The snackbar is dismissed first so it never shows on top of the full-screen
                // error.
                snackbarRenderer.dismissSnackbar()
                fullScreenErrorViews.visibility = View.VISIBLE
                errorTitleView.text = errorMessage
            }
        } else {
            fullScreenErrorViews.visibility = View.GONE
            snackbarRenderer.dismissSnackbar()
        }
    }

    /**
     * Binds a label/value pair to the two text views of a detail row; every view type 0 item must
     * carry a Pair of CharSequences, which the String pairs built in accept are.
     */
    private object DetailRowRenderer :
        Function2<ListItemViewHolder<Pair<CharSequence, CharSequence>>, Pair<CharSequence, CharSequence>, Unit> {

        override fun invoke(
            listItemView: ListItemViewHolder<Pair<CharSequence, CharSequence>>,
            titleAndContent: Pair<CharSequence, CharSequence>
        ) {
            val (title, content) = titleAndContent
            listItemView.findView<TextView>(R.id.detail_title).text = title
            listItemView.findView<TextView>(R.id.detail_content).text = content
        }
    }

    /**
     * An inner class so it can reach the screen's context to load the retry label.
     */
    private inner class SnackbarConfigurer(
        private val message: String
    ) : (SnackbarMessage) -> Unit {

        override fun invoke(snackbar: SnackbarMessage) {
            val actionText = context.getString(R.string.transaction_details_retry)
            snackbar.text(message)
            snackbar.icon = null
            // The DefaultAction duration carries the retry label; taps on that action reach
            // observeRefreshRequests through observeActionClicks.
            snackbar.duration(SnackbarMessage.Duration.DefaultAction(actionText))
        }
    }

    /**
     * An inner class so each debounced tap on the new-payment button can push Unit into the
     * screen's relay.
     */
    private inner class NewPaymentClickListener : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            newPaymentClicksRelay.accept(Unit)
        }
    }
}
