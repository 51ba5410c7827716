/*
 * Builds snackbar message parts. messageFromResource gives a type whose text comes from a string
 * resource, while the error helpers turn a Throwable or an ErrorResult into a ListPluginMessage
 * with a default type.
 */
package app.listplugin

import androidx.annotation.StringRes
import app.common2.FailureMapper
import app.loader.SnackbarMessage
import app.resources.R
import functional.util.Either
import functional.util.QueryResult

fun messageFromResource(@StringRes messageId: Int = R.string.snackbar_default_message): ListPluginMessageType {
    return ListPluginMessageType(
        snackbarType = { r ->
            SnackbarMessage.Duration.SnackbarDefaultAction(r.getString(messageId))
        }
    )
}

fun Throwable.throwableMessage(
    type: ListPluginMessageType = ListPluginMessageType(snackbarType = { SnackbarMessage.Duration.SnackbarDefaultAction() })
): ListPluginMessage = ListPluginMessage.Static(
    textResId = FailureMapper.toFailure(this).messageResId,
    type = type
)

fun QueryResult.ErrorResult.errorResultMessage(
    type: ListPluginMessageType = ListPluginMessageType(snackbarType = { SnackbarMessage.Duration.SnackbarDefaultAction() })
): ListPluginMessage = ListPluginMessage.Dynamic(
    text = { r ->
        when (val either = this.either) {
            is Either.Left -> {
                // A Left failure is mapped to its message resource, as throwableMessage does.
                r.getString(FailureMapper.toFailure(either.value).messageResId)
            }
            is Either.Right -> {
                // Right holds several messages, joined one per line: ["a", "b"] gives "a\nb",
                // while an empty list gives an empty string and so falls back to the general error
                // text.
                val messages = either.value.joinToString("\n")
                when {
                    messages.isNullOrBlank() -> r.getString(R.string.error_general_error)
                    else -> messages
                }
            }
        }
    },
    type = type
)

/** The messages above, in the form that the saving methods' presenter calls them. */
fun errorResultMessage(result: QueryResult.ErrorResult): ListPluginMessage = result.errorResultMessage()

fun throwableMessage(error: Throwable): ListPluginMessage = error.throwableMessage()
