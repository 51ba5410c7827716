/*
 * ViewState holder whose fields default to null, so a bare instance makes showViewState dismiss
 * the snackbar.
 */
package app.common2

class ViewStateModel (
    override val secondaryMessage: String? = null,
    override val primaryMessage: String? = null,
    override val fatalError: Failure? = null
): ViewState
