package pushmessage

import app.architect.Router
import prilaren.PluginHost

/**
 * The node that handles an opened push message (PushMessageNodeBuilder): invoking it gives its
 * router.
 */
interface PushMessageNodeComponent {

    operator fun invoke(): Router

    interface Builder {
        fun with(listener: PluginHost): Builder

        fun build(): PushMessageNodeComponent
    }
}
