package app.plugins2

import app.architect.Router

/**
 * The not-logged-in empty cards screen's component (EmptyCardsComponent builds its router).
 */
interface PluginsComponent {

    fun router(): Router

    interface Factory {
        fun create(): PluginsComponent
    }
}
