package shortcut

import app.architect.Router
import prilaren.PluginHost

/**
 * The node that handles an opened app shortcut (ShortcutNodeBuilder): invoking it gives its router.
 */
interface ShortcutNodeComponent {

    operator fun invoke(): Router

    interface Builder {
        fun with(listener: PluginHost): Builder

        fun build(): ShortcutNodeComponent
    }
}
