/*
 * Renders the split-category screen: a toolbar whose subtitle shows the transaction's date, amount
 * and currency, and a RecyclerView with an add row, one row per allocated category and an
 * unallocated-amount row. Row clicks are passed into three relay objects that are also exposed as
 * the view's click properties, so callers subscribe to those properties rather than to the views.
 * setupList has to run before rows can appear, because it installs the adapter that accept later
 * fills.
 */
package app.pfm.split

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.BaseView
import app.loader.ListItem
import app.loader.ListItemAdapter
import app.loader.listItemView
import app.loader.sparseArrayOf
import app.loading.DebouncedClickListener
import app.loading.bindView
import app.loading.elevateOnRecyclerScroll
import app.loading.formatDecimal
import b40.o_2
import com.belleto.mobile.app.overview.expenses.ExpenseCategoryChip
import functional.util.isZero
import overview.R
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale

class PfmSplitCategoryScreen(
    private val backClicks: o_2<Unit>
) : BaseView(), PfmSplitCategoryView {

    private val itemsList by bindView<RecyclerView>(R.id.pfm_split_category_list)
    private val toolbar by bindView<Toolbar>(R.id.pfm_split_category_toolbar)
    /**
     * Built on the first subtitle render and then reused; the pattern comes from a string resource
     * and the formatter uses the device's default locale.
     */
    private val dateFormat by lazy {
        SimpleDateFormat(context.getString(R.string.pfm_split_category_date_format), Locale.getDefault())
    }

    private val unitClicksRelay = m9.c_2.E1<Unit>()
    private val categoryClicksRelay = m9.c_2.E1<Long>()
    private val removeCategoryClicksRelay = m9.c_2.E1<Long>()

    /**
     * Delegate keys 1, 2 and 3 bind Unit, PfmSplitCategoryItem and BigDecimal items to the add,
     * category and unallocated layouts. Each binder runs on every bind, so listeners are set again
     * for each item.
     */
    private val adapter = ListItemAdapter(
        delegates = sparseArrayOf(
            1 to listItemView<Unit>(R.layout.item_pfm_split_category_add) {
                findView<View>(R.id.pfm_split_category_add).setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        unitClicksRelay.c(Unit)
                    }
                })
            },
            2 to listItemView<PfmSplitCategoryItem>(R.layout.item_pfm_split_category) { item ->
                findView<TextView>(R.id.pfm_split_category_item_amount).text = item.amount.formatDecimal()
                findView<ExpenseCategoryChip>(R.id.pfm_split_category_item_chip).apply {
                    bindCategory(item.resources)
                    isClickable = false
                    if (item.isRemoveAllowed) {
                        setOnCloseIconClickListener {
                            removeCategoryClicksRelay.c(item.resourcesId)
                        }
                    } else {
                        // Clears any listener left by an earlier item bound to this recycled row,
                        // so a non-removable category cannot send a remove click.
                        setOnCloseIconClickListener(null)
                    }
                }
                findView<View>(R.id.pfm_split_category_item_edit).apply {
                    // Hidden when editing is not allowed, but the click listener is still attached
                    // and carries this item's resourcesId.
                    isVisible = item.isEditAllowed
                    setOnClickListener(object : DebouncedClickListener() {
                        override fun onDebouncedClick(v: View) {
                            categoryClicksRelay.c(item.resourcesId)
                        }
                    })
                }
            },
            3 to listItemView<BigDecimal>(R.layout.item_pfm_split_category_unallocated) { unallocatedAmount ->
                findView<TextView>(R.id.pfm_split_category_unallocated_amount).apply {
                    text = unallocatedAmount.formatDecimal()

                    // A zero amount such as 0.00 uses unallocated_amount_zero; any other amount,
                    // such as 12.50, uses unallocated_amount_remaining.
                    setTextColor(
                        d0.a_2.d(
                            context,
                            if (unallocatedAmount.isZero()) R.color.unallocated_amount_zero else R.color.unallocated_amount_remaining
                        )
                    )
                }
            }
        )
    )

    override val removeCategoryClicks: o_2<Long> = removeCategoryClicksRelay
    override val unitClicks: o_2<Unit> = unitClicksRelay
    override val categoryClicks: o_2<Long> = categoryClicksRelay
    override val backEvents: o_2<Unit>
        get() = backClicks.D0(h9.a_2.b(toolbar))

    override fun setupList() {
        // The cast assumes the RecyclerView keeps a DefaultItemAnimator. Turning off its change
        // animations stops updated rows from cross-fading when the list is refreshed.
        itemsList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PfmSplitCategoryScreen.adapter
            (itemAnimator as DefaultItemAnimator)
                .supportsChangeAnimations = false
            elevateOnRecyclerScroll(toolbar, this)
        }
    }

    override fun accept(viewState: PfmSplitCategoryViewState) {
        // Null fields are skipped, so a state that carries only items leaves the previous subtitle
        // in place.
        viewState.transactionDetails?.let { renderSubtitle(it) }
        renderItems(viewState.items)
    }

    private fun renderItems(items: Pair<List<ListItem>, DiffUtil.DiffResult?>?) {
        // The list and its optional DiffUtil result are passed to the adapter together; a null
        // pair leaves the current rows unchanged.
        items?.let { adapter.setItems(it) }
    }

    private fun renderSubtitle(transactionDetails: PfmSplitCategoryTransactionDetails) {
        toolbar.subtitle = context.getString(
            R.string.pfm_split_category_subtitle,
            dateFormat.format(transactionDetails.date),
            transactionDetails.amount.formatDecimal(),
            transactionDetails.currency
        )
    }
}
