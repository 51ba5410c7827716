package app.jumpnode

import app.architect.Router
import prilaren.PluginHost

/**
 * The internet bank jump node's component (JumpNodeBuilder): the plug-in host it reports to.
 */
interface BrowserJumpNodeComponent {

    fun router(): Router

    interface Builder {
        fun listener(listener: PluginHost): Builder

        fun build(): BrowserJumpNodeComponent
    }
}
