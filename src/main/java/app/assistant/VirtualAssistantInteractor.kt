/*
 * Chat operations: a stream of the whole message list, clearing history, reconnecting, and loading
 * or sending text for a QueryResult.
 */
package app.assistant

import io.reactivex.Observable
import b40.w_2
import functional.util.QueryResult

interface VirtualAssistantInteractor {
    fun observeMessages(): Observable<List<ChatMessage>>
    fun clearHistory()
    fun loadMessages(message: String): w_2<QueryResult>
    fun sendMessage(message: String): w_2<QueryResult>
    fun reconnect()
}
