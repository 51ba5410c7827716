/*
 * Adapter that turns expense totals and categories into a flat RecyclerView list. updateItems
 * rebuilds the whole item list and redraws it. getItemViewType maps each sealed item to an integer
 * type, and onCreateViewHolder picks the matching holder and layout for that type.
 * onBindViewHolder then hands the item at each position to its holder.
 */
package app.pfm.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common2.ParcelableMoney
import app.domain.Money
import app.loading.getStringFromResources
import app.pfm.ui.PfmListItem.CategoryItem
import app.pfm.ui.PfmListItem.HeaderTitleItem
import app.pfm.ui.PfmListItem.SeparatorItem
import app.pfm.ui.PfmListItem.TitledCategoryItem
import app.pfm.ui.PfmListItem.TotalsItem
import expensedetails.ExpenseCategory2
import overview.ItemLayouts
import overview.StringResources
import java.math.BigDecimal

internal class PfmAdapter : RecyclerView.Adapter<PfmItemViewHolder<PfmListItem>>() {

    companion object {

        private const val VIEW_TYPE_TOTALS = 5
        private const val VIEW_TYPE_HEADER_TITLE = 10
        private const val VIEW_TYPE_CATEGORY = 50
        private const val VIEW_TYPE_SEPARATOR = 100
        private const val VIEW_TYPE_TITLED_CATEGORY = 200

        private fun inflateView(parent: ViewGroup, layout: Int): View =
                LayoutInflater.from(parent.context)
                        .inflate(layout, parent, false)

        /**
         * Gives one category's share of total expenses, and 0 when the total is zero instead of
         * dividing by it. Example: expenses 25 with a sum of 100 gives 0.25.
         */
        private fun safeRatio(expenses: BigDecimal, sum: Float) = if (sum != 0f) (expenses.toFloat() / sum) else 0f
    }

    var items: List<PfmListItem> = emptyList()

    fun updateItems(totalExpenses: Money?, totalIncome: Money?, categories: List<ExpenseCategory2>?) {
        // Missing total expenses count as 0, so every category ratio becomes 0.
        val sum = totalExpenses?.amount?.toFloat() ?: 0f

        // The list always starts with the totals, a separator and the header, followed by one row
        // per category. Null categories leave only these three rows, and null totals are shown as
        // zero money.
        items = listOf(
                TotalsItem(totalExpenses ?: ParcelableMoney.Companion.zero(), totalIncome ?: ParcelableMoney.zero()),
                SeparatorItem,
                HeaderTitleItem(getStringFromResources(StringResources.headerTitle)))
        .plus(categories?.map { CategoryItem(it, safeRatio(it.expenses.amount, sum)) } ?: emptyList())

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The when covers every subclass of the sealed item type. The separator singleton is matched
     * by equality and the others by type.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        SeparatorItem -> VIEW_TYPE_SEPARATOR
        is TotalsItem -> VIEW_TYPE_TOTALS
        is CategoryItem -> VIEW_TYPE_CATEGORY
        is TitledCategoryItem -> VIEW_TYPE_TITLED_CATEGORY
        is HeaderTitleItem -> VIEW_TYPE_HEADER_TITLE

    }

    /**
     * Unknown view types throw. The result is cast unchecked to the common holder type, so
     * onBindViewHolder can pass any item to any holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PfmItemViewHolder<PfmListItem> = (when (viewType) {
        VIEW_TYPE_TOTALS -> PfmItemViewHolder.ExpensesViewHolder(inflateView(parent, ItemLayouts.totalsItem))
        VIEW_TYPE_HEADER_TITLE -> PfmItemViewHolder.SummaryViewHolder(inflateView(parent, ItemLayouts.headerTitleItem))
        VIEW_TYPE_CATEGORY -> PfmItemViewHolder.CategoryViewHolder(inflateView(parent, ItemLayouts.categoryItem))
        VIEW_TYPE_TITLED_CATEGORY -> PfmItemViewHolder.ExpenseRowViewHolder(inflateView(parent, ItemLayouts.titledCategoryItem))
        VIEW_TYPE_SEPARATOR -> PfmItemViewHolder.SpacerViewHolder(inflateView(parent, ItemLayouts.separatorItem))
        else -> throw NotImplementedError("Unhandled view type $viewType")
    }) as PfmItemViewHolder<PfmListItem>

    override fun onBindViewHolder(holder: PfmItemViewHolder<PfmListItem>, position: Int) {
        holder.bind(items[position])
    }
}
