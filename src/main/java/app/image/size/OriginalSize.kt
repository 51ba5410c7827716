/*
 * A singleton Size with no dimensions. It parcels as a single int marker and unparcels to the same
 * object after consuming that int.
 */
package app.image.size

import android.os.Parcel
import android.os.Parcelable

object OriginalSize : Size() {
    override fun toString() = "coil.size.OriginalSize"

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField val CREATOR = object : Parcelable.Creator<OriginalSize> {
        override fun createFromParcel(parcel: Parcel) = OriginalSize.apply { parcel.readInt() }
        override fun newArray(size: Int) = arrayOfNulls<OriginalSize>(size)
    }
}
