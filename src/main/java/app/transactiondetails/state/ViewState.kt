/*
 * Defines the list item states for a header and for each expense category, each with a stable id
 * and hand-written Parcelable support. Each class writes its fields in a fixed order, and its
 * private creator reads them back in that same order. Changing one side needs the same change on
 * the other.
 */
package app.transactiondetails.state

import android.os.Parcel
import android.os.Parcelable
import app.listplugin.IdentifiableListPluginItemViewState
import expense.resources.ExpenseCategoryResources
import java.math.BigDecimal

sealed class ViewState : IdentifiableListPluginItemViewState {
    data class HeaderViewState(
        val loading: Boolean = false,
        val splitButtonTextRes: Int? = null,
        override val id: String = "transactionDetailsCategoriesHeaderViewState"
    ) : ViewState() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (loading) 1 else 0)
            // A 0/1 flag tells whether a text resource follows
            if (splitButtonTextRes == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(splitButtonTextRes)
            }
            out.writeString(id)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<HeaderViewState> = HeaderViewStateCreator()
        }

        private class HeaderViewStateCreator: Parcelable.Creator<HeaderViewState> {
            /**
             * Kotlin evaluates arguments left to right, which keeps the reads in write order. For
             * example, ints 1 then 0 followed by the id give loading true and a null text
             * resource.
             */
            override fun createFromParcel(parcel: Parcel): HeaderViewState
                    = HeaderViewState(
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<HeaderViewState?>
                    = arrayOfNulls(size)
        }
    }

    /**
     * Its default id embeds the category resources id, giving each category its own list identity.
     */
    data class CategoryViewState(
        val resources: ExpenseCategoryResources,
        val amount: BigDecimal? = null,
        val clicksEnabled: Boolean = false,
        override val id: String = "transactionDetailsCategory.${resources.id}"
    ): ViewState() {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Nested resources are written first, so the creator must read them through
            // ExpenseCategoryResources.CREATOR before anything else.
            resources.writeToParcel(out, flags)
            // amount is written as a Serializable, which also accepts null; the creator casts it
            // back to a nullable BigDecimal.
            out.writeSerializable(amount)
            out.writeInt(if (clicksEnabled) 1 else 0)
            out.writeString(id)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CategoryViewState> = CategoryViewStateCreator()
        }

        private class CategoryViewStateCreator: Parcelable.Creator<CategoryViewState> {
            override fun createFromParcel(parcel: Parcel): CategoryViewState
                    = CategoryViewState(
                ExpenseCategoryResources.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as BigDecimal?,
                parcel.readInt() != 0,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<CategoryViewState?>
                    = arrayOfNulls(size)
        }
    }
}
