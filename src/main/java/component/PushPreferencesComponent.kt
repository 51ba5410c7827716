package component

import app.architect.Router
import node.MeldaLioNodeListener

/**
 * The push preferences node's component (meldalio.MeldaLioNodeFactory): the listener that the
 * preferences' interactor opens its screen through.
 */
interface PushPreferencesComponent {

    fun router(): Router

    interface Builder {
        fun listener(listener: MeldaLioNodeListener): Builder

        fun build(): PushPreferencesComponent
    }
}
