/*
 * Binds the rows of a RecyclerView expense summary: a header text, an empty separator, a totals
 * line, per-category rows with a percentage label and a tinted bar, and titled expense rows. Each
 * nested holder fixes the type parameter to one PfmListItem subtype, so its bind receives that
 * item without casts. Holders with child views look them up lazily on first bind and reuse them on
 * later binds. Binding only writes view properties and keeps no other state.
 */
package app.pfm.ui

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import expensedetails.bindExpenseCategory
import app.main.injection.formatAmount
import app.main.injection.formatAmountWithCurrency
import overview.R
import androidx.core.widget.TextViewCompat
import java.math.BigDecimal
import java.math.RoundingMode

internal sealed class PfmItemViewHolder<in T : PfmListItem>(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: T)

    class SummaryViewHolder constructor(rootView: View) :
        PfmItemViewHolder<PfmListItem.HeaderTitleItem>(rootView) {

        override fun bind(item: PfmListItem.HeaderTitleItem) {
            // The holder's root view must itself be a TextView, or this cast throws
            // ClassCastException; headerTitle is a function of Resources, so the text is resolved
            // from the current resources at bind time.
            val textView = itemView as TextView
            textView.text = item.headerTitle.invoke(textView.resources)
        }
    }

    class SpacerViewHolder constructor(rootView: View) :
        PfmItemViewHolder<PfmListItem.SeparatorItem>(rootView) {

        /**
         * Separator rows carry no data, so there is nothing to bind and the row is shown by its
         * layout alone.
         */
        override fun bind(item: PfmListItem.SeparatorItem) {
        }
    }

    class ExpensesViewHolder constructor(rootView: View) :
        PfmItemViewHolder<PfmListItem.TotalsItem>(rootView) {

        /**
         * Resolved on first access and kept for the holder's life; the !! throws if the inflated
         * layout has no view with this id.
         */
        private val expensesView by lazy { itemView.findViewById<TextView>(R.id.incomeExpensesView)!! }

        /**
         * The text ends as the formatAmount(0.4f) output, because the second assignment replaces
         * the currency-formatted text; auto-sizing is switched on between the two, so the view
         * scales the final text to fit.
         */
        override fun bind(item: PfmListItem.TotalsItem) {
            expensesView.text = item.totalExpenses.formatAmountWithCurrency()
            TextViewCompat.setAutoSizeTextTypeWithDefaults(expensesView, 1)
            expensesView.text = item.totalExpenses.formatAmount(0.4f)
        }
    }
    class CategoryViewHolder constructor(rootView: View) :
        PfmItemViewHolder<PfmListItem.CategoryItem>(rootView) {

        private val iconView by lazy {
            itemView.findViewById<ImageView>(
                R.id.expenseCategoryIconView
            )!!
        }
        private val nameView by lazy {
            itemView.findViewById<TextView>(
                R.id.expenseCategoryNameView
            )!!
        }
        private val expenseAmountView by lazy {
            itemView.findViewById<TextView>(
                R.id.expenseAmountView
            )!!
        }
        private val expensePercentView by lazy {
            itemView.findViewById<TextView>(
                R.id.expensePercentView
            )!!
        }
        private val expensePercentBackgroundView by lazy {
            itemView.findViewById<View>(
                R.id.expensePercentBackgroundView
            )!!
        }

        /**
         * The local named context holds Resources, which is what getColor and bindExpenseCategory
         * take here; item.percentage drives both the label and the bar width, so it is a fraction
         * of the whole, not a percent.
         */
        override fun bind(item: PfmListItem.CategoryItem) {
            val expenseCategory = item.category
            val context = itemView.resources
            val expenseCategoryColor =
                ResourcesCompat.getColor(context, expenseCategory.colorRes, null)
            expenseCategory.bindExpenseCategory(
                context,
                iconView,
                expenseAmountView,
                nameView
            )
            // The float becomes a String first, so BigDecimal starts from its short decimal form
            // rather than its exact binary value, and is then rounded half-up to one place; for
            // example, 0.25f gives 25.0 and the label 25.0%.
            expensePercentView.text = "${
                BigDecimal(
                    (item.percentage * 100f).toString()
                ).setScale(1, RoundingMode.HALF_UP).toPlainString()
            }%"

            expensePercentBackgroundView.run {
                backgroundTintList =
                    ColorStateList.valueOf(expenseCategoryColor)


                // Assigning layoutParams back, even the same mutated object, makes the view
                // request a new layout so the changed percent width takes effect; the cast assumes
                // the bar's parent is a ConstraintLayout.
                layoutParams =
                    (layoutParams as ConstraintLayout.LayoutParams).let { constraintLayoutParams ->
                        constraintLayoutParams.apply {
                            // the bar is sized by the category's share of all expenses
                            matchConstraintPercentWidth = item.percentage
                        }
                    }
            }
        }
    }

    class ExpenseRowViewHolder constructor(rootView: View) :
        PfmItemViewHolder<PfmListItem.TitledCategoryItem>(rootView) {

        private val iconView by lazy {
            itemView.findViewById<ImageView>(
                R.id.expenseItemIconView
            )!!
        }
        private val nameView by lazy {
            itemView.findViewById<TextView>(
                R.id.expenseItemNameView
            )!!
        }
        private val expenseAmountView by lazy {
            itemView.findViewById<TextView>(
                R.id.expenseItemAmountView
            )!!
        }

        /**
         * Unlike CategoryViewHolder, this sets the icon and tint directly instead of through
         * bindExpenseCategory, and the item computes its own title from Resources.
         */
        override fun bind(item: PfmListItem.TitledCategoryItem) {
            val context = itemView.resources
            val expenseCategoryColor =
                ResourcesCompat.getColor(context, item.category.colorRes, null)

            // The category color tints the icon's background, while the image itself comes from
            // iconRes.
            iconView.run {
                setImageResource(item.category.iconRes)
                backgroundTintList = ColorStateList.valueOf(expenseCategoryColor)
            }

            nameView.text = item.title(context)
            expenseAmountView.text = item.category.expenses.formatAmountWithCurrency()
        }
    }
}
