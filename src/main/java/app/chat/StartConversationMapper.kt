/*
 * Turns the start-conversation network result into a single query result and saves the new
 * conversation locally when the call succeeds. A success that has both a conversation id and an
 * initial message stores three rows in order: the conversation, the opening message sent from user
 * to assistant, and that message's text content, which is linked by the new message id. These
 * inserts run inside nested transactions. A success that lacks either field becomes an error built
 * from the response's error field. GraphQL errors put their messages on the right, and transport
 * failures put their cause on the left.
 */
package app.chat

import io.reactivex.SingleSource
import b40.w_2
import com.belleto.mobile.business.va.chat.ChatMessageParagraphType
import com.belleto.mobile.data.va.ChatMessageDirection
import com.belleto.mobile.data.va.VirtualAssistantStartConversationResponse
import functional.util.QueryResult
import functional.left
import functional.right
import io.reactivex.functions.Function
import app.db.d4_2
import app.db.n5_2
import app.db.o5_2
import app.db.p5_2
import network.GraphQlResult

/**
 * initialMessage is the opening message text, and it is stored as the label of the first content
 * row.
 */
internal class StartConversationMapper(
    private val dataSource: VirtualAssistantChatRepository,
    private val initialMessage: String
) : Function<GraphQlResult<VirtualAssistantStartConversationResponse>, SingleSource<out QueryResult>> {

    override fun apply(result: GraphQlResult<VirtualAssistantStartConversationResponse>): SingleSource<out QueryResult> =
        when (result) {
            is GraphQlResult.Success -> {
                w_2.x<QueryResult> {
                    with(result.data) {
                        // Inside with(result.data), initialMessage resolves to the response's
                        // nullable field, not the constructor string, which is why the label below
                        // must use this@StartConversationMapper explicitly.
                        if (id != null && initialMessage != null) {
                            // Each transaction is marked successful (x0) and always ended (P0)
                            val transaction = d4_2.d()
                            try {
                                n5_2.a_2.c(VirtualAssistantConversationData(conversationId = id))
                                    .b()

                                // The message inserts use their own transaction, nested inside the
                                // conversation transaction and ended before the outer one is
                                // marked successful.
                                val messageTransaction = d4_2.d()
                                try {
                                    // The value returned here becomes the content row's messageId,
                                    // so this insert must run before the content insert.
                                    val messageId = p5_2.a_2.c(
                                        VirtualAssistantMessageData(
                                            conversationId = id,
                                            agentAlias = null,
                                            type = null,
                                            direction = ChatMessageDirection.USER_TO_VA,
                                            created = initialMessage.created,
                                            admitted = initialMessage.admitted
                                        )
                                    ).call()
                                    o5_2.b_2.c(
                                        VirtualAssistantMessageContentData(
                                            messageId = messageId,
                                            conversationId = id,
                                            label = this@StartConversationMapper.initialMessage,
                                            paragraphType = ChatMessageParagraphType.TEXT
                                        )
                                    ).b()
                                    messageTransaction.x0()
                                } finally {
                                    messageTransaction.P0()
                                }
                                transaction.x0()
                            } finally {
                                transaction.P0()
                            }

                            QueryResult.Success
                        } else {
                            // checkNotNull throws IllegalStateException with this text when the
                            // response has neither the required fields nor an error.
                            QueryResult.Error(
                                checkNotNull(error) { "Invalid start conversation response data" }.toEither()
                            )
                        }
                    }
                }
            }
            is GraphQlResult.Errors -> {
                // Server-side GraphQL errors are reduced to their message strings and carried on
                // the right.
                w_2.z(QueryResult.Error(result.errors.map { it.message }.right()))
            }
            is GraphQlResult.Failure -> {
                // Transport failures keep the original cause, carried on the left.
                w_2.z(QueryResult.Error(result.cause.left()))
            }
            else -> throw IllegalStateException("Network response is not an error")
        }
}
