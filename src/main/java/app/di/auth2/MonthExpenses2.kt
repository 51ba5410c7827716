/*
 * Pairs a month with an expense amount so the two can travel in a Parcel. writeToParcel stores the
 * month name and then the money, and CREATOR must read them back in that same order. Month.valueOf
 * rebuilds the enum from its name, and a null read makes the !! throw.
 */
package app.di.auth2

import android.os.Parcel
import android.os.Parcelable
import app.common2.ParcelableMoney
import org.threeten.bp.Month

data class MonthExpenses(val month: Month, val expenses: ParcelableMoney) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MonthExpenses> {
            override fun createFromParcel(parcel: Parcel) = MonthExpenses(
                Month.valueOf(parcel.readString()!!),
                parcel.readParcelable(ParcelableMoney::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<MonthExpenses?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(month.name)
        out.writeParcelable(expenses, flags)
    }
}

/** MonthExpenses under the name that the expenses graph (ExpensesGraphView) reads it by. */
typealias MonthExpenses2 = MonthExpenses
