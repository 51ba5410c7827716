/*
 * Turns a ViewState into at most one snackbar, picked by priority, and splits login messages into
 * the primary and secondary texts that such a state carries.
 */
package app.common2

import android.content.Context
import app.factories.authentication.LoginResult.Message as Message2
import app.factories.authentication.LoginResult.Message.BodyMessage
import app.loader.SnackbarHost
import app.loader.SnackbarMessage
import app.loading.fromHtml

fun SnackbarHost.showViewState(
    context: Context,
    viewState: ViewState
) {
    val secondaryMessage = viewState.secondaryMessage
    val primaryMessage = viewState.primaryMessage
    val fatalError = viewState.fatalError

    // Primary text wins over the failure, and the failure wins over secondary text. For example, a
    // state with both a primary message and a fatalError shows only the primary message.
    if (primaryMessage != null) {
        showSnackbar(
            text = primaryMessage.fromHtml(),
            duration = SnackbarMessage.Duration.SnackbarDefaultAction()
        )
    } else if (fatalError != null) {
        showSnackbar(
            text = context.getString(fatalError.userDisplayedMessage),
            duration = SnackbarMessage.Duration.SnackbarDefaultAction()
        )
    } else if (secondaryMessage != null) {
        // Secondary text stays up indefinitely, until a later call shows another snackbar or
        // dismisses it.
        showSnackbar(
            text = secondaryMessage.fromHtml(),
            duration = SnackbarMessage.Duration.Indefinite
        )
    } else {
        // A state with no message and no failure clears whatever snackbar is showing.
        snackbarController().dismissCurrent()
    }
}

/**
 * BodyMessages form the first text and all other messages the second, each joined with newlines.
 * For example, [Body "A", Body "B", other "C"] gives ("A\nB", "C").
 */
fun List<Message2>.splitMessages(): Pair<String?, String?> {
    val bodyMessages = arrayListOf<BodyMessage>()
    val otherMessages = arrayListOf<Message2>()

    forEach {
        when (it) {
            is BodyMessage -> bodyMessages += it
            else -> otherMessages += it
        }
    }

    val primaryMessageText = bodyMessages.joinToString(
        separator = "\n",
        transform = Message2::text
    ).takeUnless { it.isEmpty() }

    val secondaryMessageText = otherMessages.joinToString(
        separator = "\n",
        transform = Message2::text
    ).takeUnless { it.isEmpty() }

    return primaryMessageText to secondaryMessageText
}
