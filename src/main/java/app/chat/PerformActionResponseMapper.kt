/*
 * Turns a GraphQL perform-action result into a QueryResult. On Success it saves the sent text
 * locally in one transaction and emits QuerySuccess. The transaction first inserts a USER_TO_VA
 * message row, with timestamps taken from the response, and then a TEXT content row linked by the
 * id that the first insert returns. Errors and Failure results become an ErrorResult without
 * touching the database.
 */
package app.chat

import app.db.Database2
import app.db.VirtualAssistantContentInserter
import app.db.VirtualAssistantMessageInserter
import com.belleto.mobile.business.va.chat.ChatMessageParagraphType
import com.belleto.mobile.data.va.ChatMessageDirection
import com.belleto.mobile.data.va.VirtualAssistantPerformActionResponse
import functional.util.QueryResult
import functional.util.left
import functional.util.right
import io.reactivex.functions.Function
import network.GraphQlResult
import io.reactivex.Single
import io.reactivex.SingleSource

class PerformActionResponseMapper<T, R>(
    private val chatRepository: VirtualAssistantChatRepository2,
    private val conversationId: String,
    private val messageText: String
) : Function<GraphQlResult<out T>, SingleSource<out QueryResult>> {
    override fun apply(t: GraphQlResult<out T>): SingleSource<out QueryResult> {
        return when (t) {
            is GraphQlResult.Success -> {
                // fromCallable defers the cast and both inserts until subscription, and any
                // exception thrown inside becomes the Single's error.
                Single.fromCallable<QueryResult> {
                    // A value of any other type fails the Single with ClassCastException.
                    val response = t.value as VirtualAssistantPerformActionResponse
                    val chatTimestamp = response.created
                    val createdTimestamp = response.admitted

                    val tx = Database2.newTransaction()
                    try {
                        // The message row has to be inserted first, because its returned id is
                        // what links the content row below.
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

                        // If either insert throws, this line is skipped, and end() still runs in
                        // finally.
                        tx.setSuccessful()
                    } finally {
                        tx.end()
                    }

                    return@fromCallable QueryResult.QuerySuccess
                }
            }

            is GraphQlResult.Errors -> {
                // Server-reported errors keep only their message strings, placed on the right
                // side.
                Single.just(QueryResult.ErrorResult(t.errors.map { it.message }.right()))
            }

            is GraphQlResult.Failure -> {
                // A transport failure keeps its cause, placed on the left side.
                Single.just(QueryResult.ErrorResult(t.cause.left()))
            }

            else -> throw IllegalStateException("Network response is not an error")
        }
    }
}
