/*
 * Data the input dialog renders from: the initial field text and the hint and button labels, both
 * optional.
 */
package app.provider.core

data class InputDialogViewState(
    val prefilledInput: String? = null,
    val information: InputInformation? = null
)
