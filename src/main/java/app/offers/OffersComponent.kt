package app.offers

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import com.belleto.mobile.business.pega.PegaContainerType
import com.belleto.mobile.business.pega.PegaTouchpoint

/**
 * The offers plug-in's component (OffersInteractorBuilder): the listener of the plug-in's list, the
 * touchpoint and container the offers are asked for; build gives the plug-in's content.
 */
interface OffersComponent {

    interface Builder {
        fun setListener(listener: ListPluginViewStateStore): Builder

        fun setTouchpoint(touchpoint: PegaTouchpoint): Builder

        fun setContainerType(containerType: PegaContainerType): Builder

        fun build(): PluginContentFactory<*>
    }
}
