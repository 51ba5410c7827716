package app.assistant

import b40.o_2
import b40.w_2
import functional.util.QueryResult

/**
 * Messages are observed as a whole list, not one at a time.
 */
interface VirtualAssistantInteractor {
    fun observeMessages(): o_2<List<ChatMessage>>
    fun clearHistory()
    fun loadMessages(message: String): w_2<QueryResult>
    fun sendMessage(message: String): w_2<QueryResult>
    fun reconnect()
}
