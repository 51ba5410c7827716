package remotesync

import app.architect.Router
import prilaren.PluginHost

/**
 * The remote sync node's component (remote.sync.RemoteSyncBuilder): made with the plug-in host as
 * its listener, it gives the node's router. ComponentBuilder is the builder under the name that
 * its factory (remote.sync.SessionFactory) takes.
 */
interface RemoteSyncComponent {

    fun router(): Router

    interface Builder {
        fun listener(listener: PluginHost): Builder

        fun build(): RemoteSyncComponent
    }

    interface ComponentBuilder : Builder
}
