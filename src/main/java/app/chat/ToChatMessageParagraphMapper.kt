/*
 * Converts a stored content row into a paragraph model with its label and type, and throws
 * IllegalStateException when the row has no paragraph type.
 */
package app.chat

import app.assistant.Paragraph as MessageParagraph

internal object ToChatMessageParagraphMapper : (VirtualAssistantMessageContentData) -> MessageParagraph {

    private fun VirtualAssistantMessageContentData.toParagraph(): MessageParagraph {
        return MessageParagraph(label = label, type = checkNotNull(paragraphType))
    }

    override fun invoke(data: VirtualAssistantMessageContentData): MessageParagraph {
        return data.toParagraph()
    }
}
