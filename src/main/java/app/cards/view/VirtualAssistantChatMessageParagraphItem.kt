/*
 * Parcelable paragraph item holding a label and its paragraph type, written and read by hand in
 * the same field order.
 */
package app.cards.view

import android.os.Parcel
import android.os.Parcelable
import com.belleto.mobile.business.va.chat.ChatMessageParagraphType

data class VirtualAssistantChatMessageParagraphItem(
    val label: String,
    val type: ChatMessageParagraphType
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        // The enum is stored by name. Reading uses valueOf, which throws IllegalArgumentException
        // if the stored name matches no constant, for example after a constant is renamed.
        out.writeString(type.name)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<VirtualAssistantChatMessageParagraphItem> {

            override fun createFromParcel(parcel: Parcel): VirtualAssistantChatMessageParagraphItem =
                VirtualAssistantChatMessageParagraphItem(
                    label = parcel.readString()!!,
                    type = ChatMessageParagraphType.valueOf(parcel.readString()!!)
                )

            override fun newArray(size: Int): Array<VirtualAssistantChatMessageParagraphItem?> =
                arrayOfNulls(size)
        }
    }
}
