package preferences

import android.content.Context
import app.common2.toFatalError
import functional.util.Either

/**
 * The text a snackbar shows for an error of the preferences screen: the server's messages one per
 * line, or the message of the failure; null when the server sent no message.
 */
fun Either<Throwable, List<String>>.toSnackbarMessage(context: Context): String? = when (this) {
    is Either.Left -> context.getString(value.toFatalError().userDisplayedMessage)
    is Either.Right -> value.joinToString(separator = "\n").ifBlank { null }
}
