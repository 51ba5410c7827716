package app.graph

import app.architect.Router
import app.common.dialog.Dismissible
import app.retry.RetryInformation
import state.StateHolder

/**
 * The retry screen's component (RetryNodeBuilder): its state is the retry node, built with the
 * listener that retries and the texts that the screen shows.
 */
interface GraphComponent : StateHolder<Router> {

    interface ComponentBuilder {
        fun listener(listener: Dismissible): ComponentBuilder

        fun information(information: RetryInformation): ComponentBuilder

        fun build(): GraphComponent
    }
}
