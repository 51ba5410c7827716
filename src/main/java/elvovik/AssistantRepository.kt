/*
 * Declares the assistant data contract: lookups return QueryResult, ChatMessage lists or
 * MessageAction in reactive wrappers, next to a config value, an enabled flag and a reset call,
 * with no implementation here.
 */
package elvovik

import app.assistant.ChatMessage
import app.assistant.MessageAction
import app.domain.UrlComponents
import b40.b_2
import b40.o_2
import b40.w_2
import functional.util.QueryResult

interface AssistantRepository {

    fun getAssistantById(message: String): io.reactivex.Single<QueryResult>

    fun getAssistant(): io.reactivex.Single<QueryResult>

    fun getAssistants(): o_2<List<ChatMessage>>

    val config: UrlComponents

    fun getAssistantByNameAndVersion(name: String, version: String): w_2<QueryResult>

    fun isEnabled(): o_2<Boolean>

    fun reset(): b_2
    fun getSession(token: String): w_2<MessageAction>

}
