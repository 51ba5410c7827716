/*
 * Parcelable snapshot of the expense totals that TotalsScreenView reads to fill its text views and
 * graph.
 */
package app.di.auth2

import android.os.Parcelable
import app.common2.ParcelableMoney
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TotalsItem(
    val initialQueryDone: Boolean,
    val pfmEnabled: Boolean,
    val averageExpenses: ParcelableMoney,
    val currentMonthExpenses: ParcelableMoney,
    val pastMonthsExpenses: List<MonthExpenses>
) : Parcelable
