/*
 * A Parcelable holding one string, the id of the account row that last started a transition, so
 * the id survives saved-state round trips.
 */
package app.accounts.overview

import android.os.Parcel
import android.os.Parcelable

class OverviewAccountsState(
    val lastTransitionedAccountId: String
) : Parcelable {
    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(lastTransitionedAccountId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OverviewAccountsState> =
            object : Parcelable.Creator<OverviewAccountsState> {
                // This reads the string written by writeToParcel. A parcel without that string
                // throws here because of the non-null assertion.
                override fun createFromParcel(parcel: Parcel) = OverviewAccountsState(parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<OverviewAccountsState>(size)
            }
    }
}
