package forceupdate

import app.di.session.ForceUpdateRouter
import prilaren.PluginHost

/**
 * The force update screen's component (ForceUpdateNodeBuilder builds it): its router shows the
 * screen whose button opens the app's store page, bound to the plug-in host given as listener.
 */
interface ForceUpdateComponent {

    fun router(): ForceUpdateRouter

    interface ComponentBuilder {
        fun listener(listener: PluginHost): ComponentBuilder

        fun build(): ForceUpdateComponent
    }
}
