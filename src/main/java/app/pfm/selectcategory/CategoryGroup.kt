/*
 * Holds one expandable category group as a Parcelable value object: its own resources, the child
 * items under it and whether it is open. Equality and hashCode cover all three fields.
 * writeToParcel and CREATOR must keep the same field order: resources, item count, each item, then
 * the expanded flag.
 */
package app.pfm.selectcategory

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import expense.resources.ExpenseCategoryResources

class CategoryGroup(
        val resources: ExpenseCategoryResources,
        val items: List<CategoryGroupItem>,
        val expanded: Boolean) : Parcelable {

    override fun describeContents() = 0

    fun getResourceId() = resources.id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryGroup) return false
        if (resources != other.resources) return false
        if (items != other.items) return false
        if (expanded != other.expanded) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resources.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + (if (expanded) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "CategoryGroup(resources=$resources, items=$items, expanded=$expanded)"
    }

    /**
     * The item count is written before the items so the reader knows how many item records to
     * consume. For example, a group with two items writes resources, 2, item, item, then 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        resources.writeToParcel(out, flags)
        out.writeInt(items.size)
        items.forEach { it.writeToParcel(out, flags) }
        out.writeInt(if (expanded) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CategoryGroup> = object : Creator<CategoryGroup> {
            override fun createFromParcel(source: Parcel): CategoryGroup {
                val resources = ExpenseCategoryResources.CREATOR.createFromParcel(source)
                val items = List(source.readInt()) {
                    CategoryGroupItem.CREATOR.createFromParcel(source)
                }
                // Any non-zero int reads as true, which matches the 1 or 0 that writeToParcel
                // stores.
                val expanded = source.readInt() != 0

                return CategoryGroup(resources, items, expanded)
            }

            override fun newArray(size: Int): Array<CategoryGroup?> {
                return arrayOfNulls(size)
            }
        }
    }
}
