package app.assistant

import com.belleto.mobile.business.va.chat.ChatMessageParagraphType

/**
 * One paragraph of a chat message: its text and how it is shown.
 */
data class Paragraph(val label: String, val type: ChatMessageParagraphType)
