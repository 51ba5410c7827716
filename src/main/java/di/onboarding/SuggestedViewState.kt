/*
 * Defines the parcelable view states for suggested-transfer list items: a detailed state for one
 * transfer and a preview state that bundles several detailed states with a flag for more entries.
 * Each class writes its fields to a Parcel in a fixed order, and its CREATOR reads them back in
 * exactly that order. The preview writes its nested items through the detailed class's own
 * writeToParcel and reads them back through the detailed CREATOR, so the two formats must change
 * together.
 */
package di.onboarding

import android.os.Parcel
import android.os.Parcelable

import app.listplugin.IdentifiableListPluginItemViewState

sealed class SuggestedViewState : IdentifiableListPluginItemViewState {
    data class TransferSuggestedDetailedViewState(
        override val id: String,
        val isInvoice: Boolean,
        val recipientName: String,
        val title: String,
        val subtitle: String,
        val description: String,
        val amount: String
    ) : SuggestedViewState() {
        override fun describeContents() = 0

        /**
         * The field order here must match createFromParcel below. The boolean is stored as an int:
         * 1 for true, 0 for false.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeInt(if (isInvoice) 1 else 0)
            out.writeString(recipientName)
            out.writeString(title)
            out.writeString(subtitle)
            out.writeString(description)
            out.writeString(amount)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TransferSuggestedDetailedViewState> {
                override fun newArray(size: Int): Array<TransferSuggestedDetailedViewState?> = arrayOfNulls(size)

                // Every string slot is read with !!, so a parcel holding a null string where one
                // is expected throws instead of producing a state.
                override fun createFromParcel(parcel: Parcel) = TransferSuggestedDetailedViewState(
                    id = parcel.readString()!!,
                    isInvoice = parcel.readInt() != 0,
                    recipientName = parcel.readString()!!,
                    title = parcel.readString()!!,
                    subtitle = parcel.readString()!!,
                    description = parcel.readString()!!,
                    amount = parcel.readString()!!
                )
            }
        }
    }

    data class TransferSuggestedPreviewViewState(
        val items: List<TransferSuggestedDetailedViewState>,
        val hasMoreToShow: Boolean,
        override val id: String = "transferSuggestedPreviewViewState"
    ) : SuggestedViewState() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The count prefix tells the reader how many nested records follow. The items are
            // written inline with no class marker, which is why the reader calls the detailed
            // CREATOR directly.
            out.writeInt(items.size)
            items.forEach { it.writeToParcel(out, flags) }
            out.writeInt(if (hasMoreToShow) 1 else 0)
            out.writeString(id)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TransferSuggestedPreviewViewState> {
                override fun newArray(size: Int): Array<TransferSuggestedPreviewViewState?> = arrayOfNulls(size)

                override fun createFromParcel(parcel: Parcel) = TransferSuggestedPreviewViewState(
                    items = ArrayList<TransferSuggestedDetailedViewState>().apply {
                        // With two items, this reads 2 and then two detailed records, each a
                        // string, an int and five strings. After those it reads the flag int and
                        // the id.
                        val size = parcel.readInt()
                        repeat(size) {
                            add(TransferSuggestedDetailedViewState.CREATOR.createFromParcel(parcel))
                        }
                    },
                    hasMoreToShow = parcel.readInt() != 0,
                    id = parcel.readString()!!
                )
            }
        }
    }
}
