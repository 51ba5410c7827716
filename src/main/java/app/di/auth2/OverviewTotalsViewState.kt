/*
 * Holds the parcelable state of the overview totals list item: a loading flag, optional totals and
 * a fixed default id. TotalsUpdate models incoming results as either Pending or TotalsInfo, and
 * TotalsInfo converts itself into the TotalsItem that the view state carries.
 */
package app.di.auth2

import app.common2.ParcelableMoney
import app.listplugin.IdentifiableListPluginItemViewState
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OverviewTotalsViewState(
    val loading: Boolean = false,
    val totals: TotalsItem? = null,
    override val id: String = "overviewTotalsItem"
) : IdentifiableListPluginItemViewState {
    sealed class TotalsUpdate {
        class Pending(
            val initialQueryDone: Boolean
        ) : TotalsUpdate()

        data class TotalsInfo(
            val initialQueryDone: Boolean,
            val pfmEnabled: Boolean,
            val averageExpenses: ParcelableMoney,
            val currentMonthExpenses: ParcelableMoney,
            val pastMonthsExpenses: List<MonthExpenses>
        ) : TotalsUpdate() {
            /**
             * Copies every field one to one, so this and TotalsItem must change together.
             */
            fun toTotalsItem() =
                TotalsItem(
                    initialQueryDone = initialQueryDone,
                    pfmEnabled = pfmEnabled,
                    averageExpenses = averageExpenses,
                    currentMonthExpenses = currentMonthExpenses,
                    pastMonthsExpenses = pastMonthsExpenses
                )
        }
    }
}
