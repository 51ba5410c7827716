package component

import app.architect.Router
import node.PushPreferencesNodeListener

/**
 * The push preferences node's component (meldalio.PushPreferencesNodeFactory): the listener that the
 * preferences' interactor opens its screen through.
 */
interface PushPreferencesComponent {

    fun router(): Router

    interface Builder {
        fun listener(listener: PushPreferencesNodeListener): Builder

        fun build(): PushPreferencesComponent
    }
}
