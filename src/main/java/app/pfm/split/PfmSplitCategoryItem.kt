/*
 * Parcelable list item for one split category, holding its category resources, amount and two
 * permission flags. Parcel writing and reading follow the same field order, and equality and
 * hashing cover all four fields.
 */
package app.pfm.split

import android.os.Parcel
import android.os.Parcelable
import expense.resources.ExpenseCategoryResources
import java.math.BigDecimal

internal class PfmSplitCategoryItem(
    val resources: ExpenseCategoryResources,
    val amount: BigDecimal,
    val editAllowed: Boolean,
    val removeAllowed: Boolean
) : Parcelable {

    val resourcesId: Long
        get() = resources.id

    /** The two flags under the names that the split's screen reads. */
    val isEditAllowed: Boolean
        get() = editAllowed

    val isRemoveAllowed: Boolean
        get() = removeAllowed

    /**
     * Order matters: createFromParcel reads resources, then amount, then the edit flag, then the
     * remove flag. Any change here must be mirrored there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        resources.writeToParcel(dest, flags)
        // BigDecimal goes through Java serialization. The booleans are written as ints, 1 for true
        // and 0 for false.
        dest.writeSerializable(amount)
        dest.writeInt(if (editAllowed) 1 else 0)
        dest.writeInt(if (removeAllowed) 1 else 0)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality compares amount with BigDecimal equals, so scale counts: 1.0 and 1.00 make the
        // items unequal.
        if (other !is PfmSplitCategoryItem) return false

        if (resources != other.resources) return false
        if (amount != other.amount) return false
        if (editAllowed != other.editAllowed) return false
        if (removeAllowed != other.removeAllowed) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31 multiplier over the same fields as equals, so equal items get equal
        // hashes.
        var result = resources.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + (if (editAllowed) 1 else 0)
        result = 31 * result + (if (removeAllowed) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PfmZenriViaItem(resources=$resources, amount=$amount, editAllowed=$editAllowed, removeAllowed=$removeAllowed)"
    }

    companion object CREATOR : Parcelable.Creator<PfmSplitCategoryItem> {
        override fun createFromParcel(parcel: Parcel): PfmSplitCategoryItem {
            return PfmSplitCategoryItem(
                ExpenseCategoryResources.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as BigDecimal,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PfmSplitCategoryItem?> {
            return arrayOfNulls(size)
        }
    }
}
