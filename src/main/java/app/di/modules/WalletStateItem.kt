/*
 * A Parcelable pair of a wallet id and a default flag. It is written and read by hand through the
 * CREATOR field that Android looks up by name.
 */
package app.di.modules

import android.os.Parcel
import android.os.Parcelable
import com.belleto.mobile.business.cards.token.WalletId

data class WalletStateItem(val walletId: WalletId, val isSetAsDefault: Boolean) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // The enum is written by name and read back with valueOf, so renaming a WalletId constant
        // breaks reading parcels written before the rename. The reads must follow the same order
        // as the writes.
        writeString(walletId.name)
        // The boolean is stored as an int, and any non-zero value reads back as true.
        writeInt(if (isSetAsDefault) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WalletStateItem> {
            override fun createFromParcel(source: Parcel): WalletStateItem = source.run {
                WalletStateItem(
                    WalletId.valueOf(readString()!!),
                    readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<WalletStateItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
