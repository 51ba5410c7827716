package r10

import app.architect.Router
import prilaren.PluginHost

/**
 * The logged-in push-service restoring node's component (RestorePushServiceBuilder): the listener
 * that the node hands itself back to once done; build gives its router.
 */
interface RestorePushServiceComponent {

    fun build(): Router

    interface Builder {
        fun listener(listener: PluginHost): Builder

        fun build(): RestorePushServiceComponent
    }
}
