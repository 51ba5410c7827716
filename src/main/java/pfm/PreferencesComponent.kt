package pfm

import app.architect.Router
import app.overview.nodes.NodeView

/**
 * The PFM preferences node's component (app.preferences.PreferencesNodeFactory): the view that the
 * node reports its progress and errors to, the preferences' listener.
 */
interface PreferencesComponent {

    fun router(): Router

    interface Builder {
        fun view(view: NodeView): Builder

        fun build(): PreferencesComponent
    }
}
