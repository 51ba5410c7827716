/*
 * Turns a GraphQL send-message result into a QueryResult. If the Success response carries a
 * message, it saves the sent text locally in one transaction and emits QuerySuccess. The
 * transaction inserts a USER_TO_VA message row with that message's timestamps, then a TEXT content
 * row linked by the new id. A Success without a message emits the response's own error instead.
 * Errors and Failure results become an ErrorResult with no database writes.
 */
package app.chat

import app.db.Database2
import app.db.VirtualAssistantContentInserter
import app.db.VirtualAssistantMessageInserter
import com.belleto.mobile.business.va.chat.ChatMessageParagraphType
import com.belleto.mobile.data.va.ChatMessageDirection
import com.belleto.mobile.data.va.VirtualAssistantSendMessageResponse
import functional.util.QueryResult
import functional.util.left
import functional.util.right
import io.reactivex.functions.Function
import network.GraphQlResult
import io.reactivex.Single
import io.reactivex.SingleSource

class SendMessageResponseMapper<T, R>(
    private val chatRepository: VirtualAssistantChatRepository2,
    private val conversationId: String,
    private val messageText: String
) : Function<GraphQlResult<out T>, SingleSource<out QueryResult>> {
    override fun apply(t: GraphQlResult<out T>): SingleSource<out QueryResult> {
        return when (t) {
            is GraphQlResult.Success -> {
                // The work runs only on subscription, and any exception inside surfaces as the
                // Single's error.
                Single.fromCallable<QueryResult> {
                    val response = t.value as VirtualAssistantSendMessageResponse
                    val message = response.message
                    // A non-null message takes this branch even if an error is also set.
                    if (message != null) {
                        val chatTimestamp = message.created
                        val createdTimestamp = message.admitted

                        val tx = Database2.newTransaction()
                        try {
                            // This insert runs first because the content row needs the id it
                            // returns.
                            val messageId = VirtualAssistantMessageInserter.InsertTask.of(
                                VirtualAssistantMessageData(
                                    null,
                                    conversationId,
                                    null,
                                    null,
                                    ChatMessageDirection.USER_TO_VA,
                                    chatTimestamp,
                                    createdTimestamp
                                )
                            ).call()

                            VirtualAssistantContentInserter.Inserter
                                .of(
                                    MessageContentData(
                                        messageId = messageId,
                                        conversationId = conversationId,
                                        label = messageText,
                                        paragraphType = ChatMessageParagraphType.TEXT
                                    )
                                )
                                .call()

                            // This line is skipped when either insert throws, while end() in
                            // finally still runs.
                            tx.setSuccessful()
                        } finally {
                            tx.end()
                        }

                        return@fromCallable QueryResult.QuerySuccess
                    } else {
                        // If the response has neither a message nor an error, the Single fails
                        // with IllegalStateException carrying this text.
                        val error = response.error ?: error("Invalid send message response data")
                        return@fromCallable QueryResult.ErrorResult(error.toEither())
                    }
                }
            }

            is GraphQlResult.Errors -> {
                // Only the message strings of server errors are kept, placed on the right side.
                Single.just(QueryResult.ErrorResult(t.errors.map { it.message }.right()))
            }

            is GraphQlResult.Failure -> {
                // The cause of a transport failure goes on the left side.
                Single.just(QueryResult.ErrorResult(t.cause.left()))
            }

            else -> {
                // A result of any other type is thrown directly from apply instead of being
                // returned as a Single.
                throw IllegalStateException("Network response is not an error")
            }
        }
    }
}
