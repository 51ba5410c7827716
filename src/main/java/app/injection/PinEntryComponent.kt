package app.injection

import app.architect.Router
import app.pin.Dismissible

/**
 * The PIN entry node's component (PinEntryNodeBuilder), built with the listener told when the
 * entry is dismissed.
 */
interface PinEntryComponent {

    fun router(): Router

    interface Builder {
        fun listener(listener: Dismissible): Builder

        fun build(): PinEntryComponent
    }
}
