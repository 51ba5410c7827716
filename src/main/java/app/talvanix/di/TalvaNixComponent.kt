package app.talvanix.di

import app.architect.Router
import app.callbacks.ClickListener

/**
 * The alias linking result node's component (TalvaNixNodeBuilder): the listener of its button.
 */
interface TalvaNixComponent {

    fun router(): Router

    interface Builder {
        fun listener(listener: ClickListener): Builder

        fun build(): TalvaNixComponent
    }
}
