package app.cards.ui

import app.loader.SnackbarMessage

/**
 * Checks whether a given [SnackbarMessage] has [text] as its message.
 */
class SnackbarTextMatcher(
    private val text: CharSequence
) : (SnackbarMessage) -> Boolean {
    override fun invoke(
        showSnackbar: SnackbarMessage
    ): Boolean {
        // Compared as strings, so spans and CharSequence types do not affect the match.
        return showSnackbar.message.toString() == text.toString()
    }
}
