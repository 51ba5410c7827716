/*
 * Models one expense category row in two parcelable shapes that share an amount, a color resource,
 * an icon resource and a name lookup. Categorized stores all of them as given. Uncategorized
 * stores only the amount and supplies fixed color and icon values plus a localized string, so only
 * the amount travels through a parcel.
 */
package expensedetails

import android.content.res.Resources
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.common2.ParcelableMoney
import kotlinx.parcelize.Parcelize
import overview.OverviewColors
import overview.OverviewIcons
import overview.R

sealed class ExpenseCategory2 : Parcelable {

    abstract val expenses: ParcelableMoney

    @get:ColorRes
    abstract val colorRes: Int

    @get:DrawableRes
    abstract val iconRes: Int

    abstract fun getDisplayName(resources: Resources): String

    @Parcelize
    data class Categorized(
        override val expenses: ParcelableMoney,
        @ColorRes
        override val colorRes: Int,
        @DrawableRes
        override val iconRes: Int,
        private val displayName: String
    ) : ExpenseCategory2() {

        /**
         * Ignores resources and returns the stored name unchanged.
         */
        override fun getDisplayName(resources: Resources) =
            displayName
    }

    @Parcelize
    data class Uncategorized(
        override val expenses: ParcelableMoney
    ) : ExpenseCategory2() {

        override val colorRes: Int
            @ColorRes
            get() = OverviewColors.uncategorizedColor

        override val iconRes: Int
            @DrawableRes
            get() = OverviewIcons.uncategorizedIcon

        override fun getDisplayName(resources: Resources) =
            resources.getString(R.string.expense_category_uncategorized)
    }

}
