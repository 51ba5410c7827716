package app.di

import app.architect.Router
import app.overview.nodes.ReloadableView
import state.StateHolder

/**
 * The preferences screen's component, as PreferenceNodeBuilder builds it: the builder takes the
 * listener that the screen reports to, and the component holds the screen's router.
 */
interface NodeComponent : StateHolder<Router> {

    interface Builder {

        fun listener(listener: ReloadableView): Builder

        fun build(): NodeComponent
    }
}
