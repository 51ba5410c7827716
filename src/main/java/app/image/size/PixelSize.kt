/*
 * A Size holding positive pixel width and height. It parcels as two ints, width then height, and
 * is read back in that same order.
 */
package app.image.size

import android.os.Parcel
import android.os.Parcelable

data class PixelSize(
    val width: Int,
    val height: Int
) : Size() {

    init {
        // Zero or negative values throw IllegalArgumentException, so reading a parcel that holds
        // such values fails as well.
        require(width > 0 && height > 0) { "width and height must be > 0." }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PixelSize> {
            override fun createFromParcel(parcel: Parcel) = PixelSize(parcel.readInt(), parcel.readInt())
            override fun newArray(size: Int) = arrayOfNulls<PixelSize>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(width)
        out.writeInt(height)
    }
}
