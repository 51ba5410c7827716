/*
 * Named entry points that forward to the SnackbarHost and message-list extension functions.
 * splitMessages and toMessages both return messages.splitMessages() for the same input.
 */
package app.common2

import android.content.Context
import app.factories.authentication.LoginResult.Message as Message2
import app.loader.SnackbarHost

/**
 * The view state helpers called by name.
 */
object ViewStateHelper {

    fun showViewState(host: SnackbarHost, context: Context, viewState: ViewState) =
        host.showViewState(context, viewState)

    fun splitMessages(messages: List<Message2>): Pair<String?, String?> = messages.splitMessages()

    fun toMessages(messages: List<Message2>): Pair<String?, String?> = messages.splitMessages()
}
