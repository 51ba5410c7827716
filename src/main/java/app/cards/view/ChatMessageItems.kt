package app.cards.view

/** The names that chat items and the virtual assistant's views give the message's parts. */
typealias ChatMessageParagraphItem = VirtualAssistantChatMessageParagraphItem

typealias ChatMessageActionItem = VirtualAssistantChatMessageActionItem

/** The action item's background and shimmer outline, as the virtual assistant's views name it. */
typealias ActionItemBackground = VirtualAssistantActionItemBackgroundInfo
