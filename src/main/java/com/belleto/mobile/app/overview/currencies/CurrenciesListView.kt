/*
 * Shows a list of currency balances, one row per balance, followed by a single footer row with two
 * action buttons. submitBalances turns the balances into ListItems and passes them to the
 * ListItemAdapter. The adapter then binds each item with the creator registered for its view type.
 * Taps on the footer buttons are debounced and pushed into firstClicks or secondClicks, which
 * callers read through getFirstClicks and getSecondClicks.
 */
package com.belleto.mobile.app.overview.currencies

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b40.o_2
import java.math.BigDecimal
import app.loader.DividerStrategy
import app.loader.ListItem
import app.loader.ListItemAdapter
import app.loader.StrategyDividerDecoration
import app.loader.listItemView
import app.loader.sparseArrayOf
import app.loading.DebouncedClickListener
import app.loading.formatDecimal
import app.pubsub.c_2
import app.provider.network.CurrenciesBalance
import overview.R

internal class CurrenciesListView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attr, defStyleAttr) {

    /**
     * Each stream is created once per view and stays the same object, so a caller that holds the
     * o_2 from a getter keeps getting footer clicks across list updates.
     */
    private val firstClicks: c_2<Unit> = c_2.E1()
    private val secondClicks: c_2<Unit> = c_2.E1()

    fun getFirstClicks(): o_2<Unit> = firstClicks
    fun getSecondClicks(): o_2<Unit> = secondClicks

    private val adapter: ListItemAdapter = ListItemAdapter(
        listItemViewCreators = sparseArrayOf(
            ITEM_TYPE_CONTENT to listItemView<CurrenciesBalance>(R.layout.item_currency) { item ->
                findView<TextView>(R.id.currency_name).text = item.currency
                findView<TextView>(R.id.currency_available_funds).text = item.availableFunds.formatDecimal()

                val reservedView = findView<TextView>(R.id.currency_reserved)
                // compareTo ignores scale where equals would not, so a reserved value of 0.00
                // counts as zero and hides the row, just as 0 does.
                if (item.reserved.compareTo(BigDecimal.ZERO) != 0) {
                    reservedView.visibility = View.VISIBLE
                    // abs makes a reserved value of -5.50 display the same as 5.50.
                    reservedView.text = context.getString(
                        R.string.currency_reserved_amount,
                        item.reserved.abs().formatDecimal()
                    )
                } else {
                    // Rows are recycled, so the reserved line must be hidden again here, or a view
                    // that earlier showed a reserved amount would keep it.
                    reservedView.visibility = View.GONE
                }
            },
            ITEM_TYPE_FOOTER to listItemView<Unit>(R.layout.item_currencies_footer) {
                // The footer binder reattaches both listeners on every bind, and each tap emits
                // Unit into the matching stream.
                findView<View>(R.id.currencies_first_action).setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        firstClicks.c(Unit)
                    }
                })
                findView<View>(R.id.currencies_second_action).setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        secondClicks.c(Unit)
                    }
                })
            }
        )
    )

    init {
        layoutManager = LinearLayoutManager(context)

        addItemDecoration(
            StrategyDividerDecoration(
                context,
                strategy = DividerStrategy.ViewTypesStrategy(ITEM_TYPE_FOOTER)
            )
        )

        setAdapter(adapter)
    }

    fun submitBalances(balances: List<CurrenciesBalance>) {
        // The capacity is the number of balances plus one for the footer, so an empty list still
        // yields a list with only the footer in it.
        val items: List<ListItem> = ArrayList<ListItem>(balances.size + 1).apply {
            balances.forEach { model ->
                add(ListItem(model, ITEM_TYPE_CONTENT))
            }

            add(
                ListItem(
                    item = Unit,
                    viewType = ITEM_TYPE_FOOTER
                )
            )
        }

        adapter.updateItems(items)
    }

    companion object {
        /**
         * These view types key both the adapter's creators and the divider strategy, so the two
         * sets of values must stay in step.
         */
        private const val ITEM_TYPE_CONTENT = 0
        private const val ITEM_TYPE_FOOTER = 1
    }
}
