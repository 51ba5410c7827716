/*
 * PIN input starts either as initial, optionally prefilled, or as empty.
 */
package app.pin

sealed class PinInputState {
    data class Initial(val prefilledInput: String? = null) : PinInputState()
    object Empty : PinInputState()
}
