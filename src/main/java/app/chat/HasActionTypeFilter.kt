/*
 * Predicate that keeps only content rows carrying an action type, so it can be passed directly to
 * filter.
 */
package app.chat

internal object HasActionTypeFilter : (VirtualAssistantMessageContentData) -> Boolean {

    private fun VirtualAssistantMessageContentData.hasActionType(): Boolean {
        return actionType != null
    }

    override fun invoke(data: VirtualAssistantMessageContentData): Boolean {
        return data.hasActionType()
    }
}
