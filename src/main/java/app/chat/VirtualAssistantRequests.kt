/*
 * Builds GraphQL query text from string templates and wraps it in requests for the chat API. Each
 * public extension escapes every caller-supplied string before interpolation, so quotes,
 * backslashes and line breaks cannot close the literal early. Backslashes are escaped first. If
 * they were escaped last, the backslash added before a quote would be doubled, turning a"b into
 * a\\"b, which ends the string. Close, send and start requests append the shared error fragment
 * because their text spreads ...errorData.
 */
package app.chat

import com.belleto.mobile.data.network.GeneralResponseError
import com.belleto.mobile.data.network.GraphQLRequest

// Escapes a value so that it stays inside a quoted GraphQL string literal
private fun String.escapeGraphQl(): String =
    replace("\\", "\\\\")
        .replace("\"", "\\\"")
        .replace("\n", "\\n")
        .replace("\r", "\\r")
        .replace("\t", "\\t")

/**
 * Asks only for the success message or the error data, and the errorData fragment must be appended
 * to this text before it is sent.
 */
private fun mutationClose(conversationId: String) = """
mutation{
  chat{
    conversation(id:"$conversationId"){
      close{
        ...on Success{
          message
        }
        ...on Failure{
          error{
            ...errorData
          }
        }
      }
    }
  }
}"""

/**
 * Selects no Failure branch and spreads no fragment, so its request is sent without the error
 * fragment.
 */
private fun mutationPerformAction(conversationId: String, name: String, payload: String) = """
mutation{
  chat{
    conversation(id:"$conversationId"){
      perform(action:"$name",payload:"$payload"){
        created
        admitted
      }
    }
  }
}
"""

/**
 * Returns the created and admitted values of the sent message on success, or the error data on
 * failure.
 */
private fun mutationSendMessage(conversationId: String, message: String) = """
mutation{
  chat{
    conversation(id:"$conversationId"){
      send(message:"$message"){
        ...on MessageSendingSuccess{
          message{
            created
            admitted
          }
        }
        ...on Failure{
          error{
            ...errorData
          }
        }
      }
    }
  }
}"""

/**
 * On success, returns the new conversation id and the initial message's created and admitted
 * values, which StartConversationMapper stores.
 */
private fun mutationStartConversation(message: String) = """
mutation{
  chat{
    startConversation(message:"$message"){
      ...on StartConversationSuccess{
        id
        initialMessage{
          created
          admitted
        }
      }
      ...on Failure{
        error{
          ...errorData
        }
      }
    }
  }
}"""

/**
 * The date is written as a bare number, for example lastReceivedMessageDate:123. When no date is
 * given it is written as the GraphQL null literal, so it is never quoted.
 */
private fun queryGetChat(conversationId: String, lastReceivedMessageDate: Long?) = """
{
  chat{
    conversation(id:"$conversationId") {
      receive(lastReceivedMessageDate:${lastReceivedMessageDate ?: "null"}) {
        agentAlias
        type
        created
        admitted
        paragraphs{
          type
          value
        }
        actions{
          type
          label
          value
        }
      }
    }
  }
}"""

/**
 * Only the conversation id needs escaping, and the error fragment is added after the template is
 * filled.
 */
internal fun VirtualAssistantApi.closeConversationRequest(conversationId: String) =
    closeConversation(
        GraphQLRequest(
            query = mutationClose(
                conversationId = conversationId.escapeGraphQl()
            ) + GeneralResponseError.ERROR_DATA_FRAGMENT
        )
    )

/**
 * All three values are escaped because each sits inside a quoted literal in the template.
 */
internal fun VirtualAssistantApi.performActionRequest(conversationId: String, name: String, payload: String) =
    performAction(
        GraphQLRequest(
            query = mutationPerformAction(
                conversationId = conversationId.escapeGraphQl(),
                name = name.escapeGraphQl(),
                payload = payload.escapeGraphQl()
            )
        )
    )

/**
 * The date is a Long and is passed unescaped, since it is written outside quotes.
 */
internal fun VirtualAssistantApi.getChatRequest(conversationId: String, lastReceivedMessageDate: Long?) =
    getChat(
        GraphQLRequest(
            query = queryGetChat(
                conversationId = conversationId.escapeGraphQl(),
                lastReceivedMessageDate = lastReceivedMessageDate
            )
        )
    )

/**
 * The message text is escaped so that multi-line input becomes \n sequences inside the literal.
 */
internal fun VirtualAssistantApi.sendMessageRequest(conversationId: String, message: String) =
    sendMessage(
        GraphQLRequest(
            query = mutationSendMessage(
                conversationId = conversationId.escapeGraphQl(),
                message = message.escapeGraphQl()
            ) + GeneralResponseError.ERROR_DATA_FRAGMENT
        )
    )

/**
 * Only the opening message is sent because the server assigns the conversation id.
 */
internal fun VirtualAssistantApi.startConversationRequest(message: String) =
    startConversation(
        GraphQLRequest(
            query = mutationStartConversation(
                message = message.escapeGraphQl()
            ) + GeneralResponseError.ERROR_DATA_FRAGMENT
        )
    )
