/*
 * Carries the two visibility flags for the actions row and parcels them. Each Boolean is written
 * as an int, 1 for true and 0 for false, and read back as true for any nonzero value. The fields
 * must be read in the same order they are written.
 */
package transaction.details.actions

import android.os.Parcel
import app.listplugin.ListPluginItemViewState

data class TransactionDetailsActionsViewState(
    val newPaymentEnabled: Boolean,
    val paymentRequestEnabled: Boolean
) : ListPluginItemViewState {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (newPaymentEnabled) 1 else 0)
        dest.writeInt(if (paymentRequestEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<TransactionDetailsActionsViewState> = object : android.os.Parcelable.Creator<TransactionDetailsActionsViewState> {
            override fun createFromParcel(source: Parcel): TransactionDetailsActionsViewState {
                return TransactionDetailsActionsViewState(
                    newPaymentEnabled = source.readInt() != 0,
                    paymentRequestEnabled = source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<TransactionDetailsActionsViewState?> = arrayOfNulls(size)
        }
    }
}
