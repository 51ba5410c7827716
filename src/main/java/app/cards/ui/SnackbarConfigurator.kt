/*
 * Called as a function on a SnackbarMessage: sets the stored message, clears the title, and
 * attaches a SnackbarDefaultAction whose label is read through the list view's context on each
 * call.
 */
package app.cards.ui

import app.factories.R
import app.loader.SnackbarMessage

/**
 * Configures a [SnackbarMessage] to show [message] together with a default action.
 */
class SnackbarConfigurator(
    private val message: CharSequence,
    private val view: CardsListView
) : (SnackbarMessage) -> Unit {
    override fun invoke(
        showSnackbar: SnackbarMessage
    ) {
        val action = SnackbarMessage.Duration.SnackbarDefaultAction(contextOf(view).getString(R.string.snackbar_action_label))
        showSnackbar.message = message
        showSnackbar.title = null
        showSnackbar.action = action
    }
}
