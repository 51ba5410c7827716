/*
 * Predicate that keeps only content rows carrying a paragraph type, so it can be passed directly
 * to filter.
 */
package app.chat

internal object HasParagraphTypeFilter : (VirtualAssistantMessageContentData) -> Boolean {

    private fun VirtualAssistantMessageContentData.hasParagraphType(): Boolean {
        return paragraphType != null
    }

    override fun invoke(data: VirtualAssistantMessageContentData): Boolean {
        return data.hasParagraphType()
    }
}
