package overview

import app.listplugin.ListPluginMessage
import app.loader.SnackbarMessage

/**
 * Static stays resource-based and Dynamic passes its lambda through. Either way, the duration is
 * wrapped in a lambda.
 */
fun OverviewText.toTextModel(): ListPluginMessage {
    return when (this) {
        is OverviewText.Static -> ListPluginMessage.StaticListPluginMessage(
            textResId = textResId,
            snackbarMessage = SnackbarMessage(snackbarType = { type })
        )
        is OverviewText.Dynamic -> ListPluginMessage.DynamicListPluginMessage(
            text = text,
            snackbarMessage = SnackbarMessage(snackbarType = { type })
        )
    }
}
