/*
 * Chat list entries that Android can parcel: a message with paragraphs, optional actions, a sender
 * name and a date, or an info entry with a queue status and an agent alias. Each variant writes
 * its fields one by one in writeToParcel, and its CREATOR reads them back in the same order, so
 * the two must always change together. Lists are written as a count followed by that many
 * elements.
 */
package app.cards.view

import android.os.Parcel
import android.os.Parcelable
import com.belleto.mobile.business.va.chat.QueueStatus
import org.threeten.bp.LocalDateTime as e_2

sealed class ChatItem : Parcelable {

    /**
     * Stable key: ChatItemComparator treats two chat items as the same row when their ids are
     * equal, even if their content differs.
     */
    abstract val id: String

    data class ChatMessageItem(
        override val id: String,
        val paragraphs: List<ChatMessageParagraphItem>,
        val actions: List<ChatMessageActionItem> = emptyList(),
        val senderName: String,
        val date: e_2
    ) : ChatItem() {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ChatMessageItem> = object : Parcelable.Creator<ChatMessageItem> {
                override fun createFromParcel(parcel: Parcel): ChatMessageItem {
                    return ChatMessageItem(
                        id = parcel.readString()!!,
                        paragraphs = List(parcel.readInt()) { ChatMessageParagraphItem.CREATOR.createFromParcel(parcel) },
                        actions = List(parcel.readInt()) { ChatMessageActionItem.CREATOR.createFromParcel(parcel) },
                        senderName = parcel.readString()!!,
                        date = parcel.readSerializable() as e_2
                    )
                }

                override fun newArray(size: Int): Array<ChatMessageItem?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Write order is id, paragraph count, paragraphs, action count, actions, sender, date;
         * createFromParcel reads in exactly this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeInt(paragraphs.size)
            paragraphs.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeInt(actions.size)
            actions.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeString(senderName)
            parcel.writeSerializable(date)
        }

        override fun describeContents(): Int = 0

        override fun toString(): String =
            "VirtualAssistantChatItem(id=$id, paragraphs=$paragraphs, actions=$actions, senderName=$senderName, date=$date)"
    }

    data class ChatInfoItem(
        override val id: String,
        val type: QueueStatus,
        val agentAlias: String
    ) : ChatItem() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ChatInfoItem> = object : Parcelable.Creator<ChatInfoItem> {
                override fun createFromParcel(parcel: Parcel): ChatInfoItem {
                    return ChatInfoItem(
                        id = parcel.readString()!!,
                        type = QueueStatus.valueOf(parcel.readString()!!),
                        agentAlias = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<ChatInfoItem?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(type.name)
            parcel.writeString(agentAlias)
        }

        override fun describeContents(): Int = 0

        override fun toString(): String =
            "VirtualAssistantInfoItem(id=$id, type=$type, agentAlias=$agentAlias)"
    }
}
