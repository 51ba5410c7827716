/*
 * Groups message contents by messageId and keeps input order within each group; a content whose
 * messageId is null throws IllegalStateException.
 */
package app.chat

import io.reactivex.functions.Function

object MessagesByConversationGrouper : Function<List<MessageContentData>, Map<Long, List<MessageContentData>>> {

    override fun apply(contentList: List<MessageContentData>): Map<Long, List<MessageContentData>> {
        val groupedList = contentList.groupBy { content ->
            content.messageId ?: error("Required value was null.")
        }
        return groupedList
    }
}
