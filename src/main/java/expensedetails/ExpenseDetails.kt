/*
 * Holds a statement's total expenses, total income and sorted category entries as one parcelable
 * value.
 */
package expensedetails

import android.os.Parcelable
import app.common2.ParcelableMoney
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExpenseDetails(
    val totalExpenses: ParcelableMoney,
    val totalIncome: ParcelableMoney,
    val categories: List<ExpenseCategory2>
) : Parcelable
