package app.component

import app.architect.Router
import state.StateHolder

/** A screen's component that takes no inputs (ComponentProvider): its builder builds the holder of the screen's router. */
interface ScreenComponent {

    interface ComponentBuilder {
        fun build(): StateHolder<Router>
    }
}
