/*
 * Describes one selectable category inside a group, with three display flags, as a Parcelable
 * value object. Equality and hashCode compare the resources and all three flags, so two items that
 * differ only in loading are unequal. The parcel layout is the resources record followed by one
 * int per flag, in the order disabled, loading, clicksAllowed. The reader must follow exactly that
 * order.
 */
package app.pfm.selectcategory

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import expense.resources.ExpenseCategoryResources

class CategoryGroupItem(
        val resources: ExpenseCategoryResources,
        val disabled: Boolean,
        val loading: Boolean,
        val clicksAllowed: Boolean) : Parcelable {

    override fun describeContents() = 0

    fun getResourceId() = resources.id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryGroupItem) return false
        if (resources != other.resources) return false
        if (disabled != other.disabled) return false
        if (loading != other.loading) return false
        if (clicksAllowed != other.clicksAllowed) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resources.hashCode()
        result = 31 * result + (if (disabled) 1 else 0)
        result = 31 * result + (if (loading) 1 else 0)
        result = 31 * result + (if (clicksAllowed) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "CategoryGroupItem(resources=$resources, disabled=$disabled, loading=$loading, clicksAllowed=$clicksAllowed)"
    }

    /**
     * Each Boolean is stored as 1 or 0 with no key. Only the write order tells the reader which
     * int belongs to which flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        resources.writeToParcel(out, flags)
        out.writeInt(if (disabled) 1 else 0)
        out.writeInt(if (loading) 1 else 0)
        out.writeInt(if (clicksAllowed) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CategoryGroupItem> = object : Creator<CategoryGroupItem> {
            override fun createFromParcel(source: Parcel): CategoryGroupItem {
                // Kotlin evaluates named arguments in the order they are written at the call site.
                // The reads therefore happen in the same order as the writes in writeToParcel.
                return CategoryGroupItem(
                        resources = ExpenseCategoryResources.CREATOR.createFromParcel(source),
                        disabled = source.readInt() != 0,
                        loading = source.readInt() != 0,
                        clicksAllowed = source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CategoryGroupItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
