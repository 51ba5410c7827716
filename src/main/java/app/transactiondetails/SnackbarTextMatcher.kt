/*
 * Predicate that matches a snackbar only when its displayed text equals the given string exactly.
 */
package app.transactiondetails

import app.loader.SnackbarMessage

internal class SnackbarTextMatcher(private val text: String) : (SnackbarMessage) -> Boolean {

    override fun invoke(snackbar: SnackbarMessage): Boolean {
        return snackbar.text().toString() == text
    }
}
