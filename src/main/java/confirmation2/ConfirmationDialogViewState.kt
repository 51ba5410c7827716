/*
 * Holds the confirmation dialog's information and any fatal error; both default to null.
 */
package confirmation2

data class ConfirmationDialogViewState(
    val information: ConfirmationDialogInformation? = null,
    val fatalError: Throwable? = null
)
