/*
 * Gathers a ListPluginViewStateStore, a Pega touchpoint and a container type through chained
 * with-calls. build passes them to the OffersComponent builder and returns its
 * PluginContentFactory. All three must be set before build is called.
 */
package offers

import app.offers.OffersComponent
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import com.belleto.mobile.business.pega.PegaContainerType
import com.belleto.mobile.business.pega.PegaTouchpoint

class OffersInteractorBuilder(
    private val componentBuilder: OffersComponent.Builder
) {

    private var listener: ListPluginViewStateStore? = null
    private var touchpoint: PegaTouchpoint? = null
    private var containerType: PegaContainerType? = null

    fun withContainerType(container: PegaContainerType) = this.apply {
        containerType = container
    }

    fun withListener(listener: ListPluginViewStateStore) = this.apply {
        this.listener = listener
    }

    fun withTouchpoint(touchpoint: PegaTouchpoint) = this.apply {
        this.touchpoint = touchpoint
    }

    /**
     * Values are checked in the order listener, touchpoint, container type. The first one missing
     * throws IllegalArgumentException before the component is built.
     */
    fun build(): PluginContentFactory<*> {
        return componentBuilder
            .setListener(listener ?: throw IllegalArgumentException("Cannot build offers node without a listener"))
            .setTouchpoint(touchpoint ?: throw IllegalArgumentException("Cannot build offers node without a pega touchpoint"))
            .setContainerType(containerType ?: throw IllegalArgumentException("Cannot build offers node without a pega container"))
            .build()
    }
}
