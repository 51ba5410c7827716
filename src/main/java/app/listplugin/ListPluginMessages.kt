package app.listplugin

import app.loader.SnackbarMessage
import functional.util.QueryResult

/**
 * The message type of a list plugin's failure: a snackbar of the default length.
 */
fun DefaultSnackbarType() = ListPluginMessageType(snackbarType = { SnackbarMessage.Duration.Default() })

/**
 * The message that tells of a failed query: its server messages, or the failure of its cause.
 */
fun QueryResult.ErrorResult.toListPluginMessage(type: ListPluginMessageType): ListPluginMessage =
    errorResultMessage(type)

/**
 * The message that tells of this failure.
 */
fun Throwable.toListPluginMessage(type: ListPluginMessageType): ListPluginMessage = throwableMessage(type)
