/*
 * Maps each OverviewText variant to the matching ListPluginMessage variant, keeping its text or
 * resource ID and wrapping the duration in a lambda that returns it.
 */
package overview

import app.listplugin.ListPluginMessage
import app.listplugin.ListPluginMessageType

fun OverviewText.toTextModel(): ListPluginMessage {
    return when (this) {
        is OverviewText.Static -> ListPluginMessage.Static(
            textResId = textResId,
            type = ListPluginMessageType(snackbarType = { type })
        )
        is OverviewText.Dynamic -> ListPluginMessage.Dynamic(
            text = text,
            type = ListPluginMessageType(snackbarType = { type })
        )
    }
}
