/*
 * Parcelable list item for one message action, written and read by hand. Because a Parcel is read
 * in sequence, writeToParcel and createFromParcel must handle the fields in the same order: id,
 * label, the three flags, then analytics info. Booleans are written as 1 or 0, and any non-zero
 * int reads back as true.
 */
package app.cards.view

import android.os.Parcel
import android.os.Parcelable

data class VirtualAssistantChatMessageActionItem(
    val id: String,
    val label: String,
    val enabled: Boolean,
    val loading: Boolean,
    val displayExternalLinkIcon: Boolean,
    val analyticsInfo: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(label)
        out.writeInt(if (enabled) 1 else 0)
        out.writeInt(if (loading) 1 else 0)
        out.writeInt(if (displayExternalLinkIcon) 1 else 0)
        out.writeString(analyticsInfo)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<VirtualAssistantChatMessageActionItem> {

            // Strings are read with !!, so a null string in the parcel throws
            // NullPointerException.
            override fun createFromParcel(parcel: Parcel): VirtualAssistantChatMessageActionItem =
                VirtualAssistantChatMessageActionItem(
                    id = parcel.readString()!!,
                    label = parcel.readString()!!,
                    enabled = parcel.readInt() != 0,
                    loading = parcel.readInt() != 0,
                    displayExternalLinkIcon = parcel.readInt() != 0,
                    analyticsInfo = parcel.readString()!!
                )

            override fun newArray(size: Int): Array<VirtualAssistantChatMessageActionItem?> =
                arrayOfNulls(size)
        }
    }
}
