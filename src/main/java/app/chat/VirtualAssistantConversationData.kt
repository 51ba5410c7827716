/*
 * Pairs a conversation id with a local id that defaults to null.
 */
package app.chat

data class VirtualAssistantConversationData(
    val localId: Long? = null,
    val conversationId: String
)
