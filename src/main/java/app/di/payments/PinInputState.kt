/*
 * PIN entry events: a submitted password, or the PIN being cleared.
 */
package app.di.payments

sealed class PinInputState {

    class PinSubmitted(
        val password: String
    ) : PinInputState()

    object PinCleared : PinInputState()
}
