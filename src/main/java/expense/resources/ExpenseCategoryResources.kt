/*
 * Holds a category's id, title, colour resource and icon resource, and makes them Parcelable so
 * they can be passed inside a Bundle or Intent. writeToParcel and CREATOR must handle the fields
 * in the same order: id, title, colorRes, iconRes.
 */
package expense.resources

import android.os.Parcel
import android.os.Parcelable

data class ExpenseCategoryResources(
    val id: Long,
    val title: String,
    val colorRes: Int,
    val iconRes: Int
) : Parcelable {
    /** The colour and icon under the names that the category chip reads. */
    val color: Int get() = colorRes

    val icon: Int get() = iconRes

    override fun describeContents(): Int = 0

    /**
     * The write order here defines the wire layout, so reordering or adding a field needs the same
     * change in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeInt(colorRes)
        dest.writeInt(iconRes)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<ExpenseCategoryResources> = object : android.os.Parcelable.Creator<ExpenseCategoryResources> {
            override fun createFromParcel(source: Parcel): ExpenseCategoryResources {
                // The title is read with !!, so a parcel holding a null string for it throws
                // NullPointerException instead of building an object.
                return ExpenseCategoryResources(
                    id = source.readLong(),
                    title = source.readString()!!,
                    colorRes = source.readInt(),
                    iconRes = source.readInt()
                )
            }

            override fun newArray(size: Int): Array<ExpenseCategoryResources?> = arrayOfNulls(size)
        }
    }
}
