/*
 * Defines the three parcelable states the overview expenses item can take, one for each branch in
 * the presenter. Each state has a fixed default id, so successive states of the same kind share an
 * id.
 */
package app.factories.alpha

import android.annotation.SuppressLint
import app.common2.ParcelableMoney
import app.listplugin.IdentifiableListPluginItemViewState
import expensedetails.ExpenseCategory2
import kotlinx.android.parcel.Parcelize

sealed class OverviewViewState : IdentifiableListPluginItemViewState {

    @Parcelize
    @SuppressLint("ParcelCreator")
    data class PfmPromotionViewState(override val id: String = "torneTiaPfmPromotionViewState") : OverviewViewState()

    /**
     * The amount is null while loading. A null category list leaves the graph's previous
     * categories in place.
     */
    @Parcelize
    @SuppressLint("ParcelCreator")
    data class CategorizedExpensesViewState(val loading: Boolean,
                                            val expenseDetailsEnabled: Boolean,
                                            val currentMonthExpenses: ParcelableMoney?,
                                            val currentMonthCategorizedExpenses: List<ExpenseCategory2>?,
                                            override val id: String = "overviewCategorizedExpensesViewState") : OverviewViewState()

    /**
     * Used when the user is onboarded but has a null or empty category list.
     */
    @Parcelize
    @SuppressLint("ParcelCreator")
    data class ExpensesViewState(val loading: Boolean,
                                 val expenseDetailsEnabled: Boolean,
                                 val currentMonthExpenses: ParcelableMoney?,
                                 override val id: String = "torneTiaViewState"
    ) : OverviewViewState()

}
