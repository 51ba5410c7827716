package notauth

import app.architect.Router
import prilaren.PluginHost

/**
 * The not-logged-in push restoring node's component (NotAuthRestorePushServiceBuilder): build
 * gives its router.
 */
interface NotAuthComponent {

    fun build(): Router

    interface Builder {
        fun listener(listener: PluginHost): Builder

        fun build(): NotAuthComponent
    }
}
