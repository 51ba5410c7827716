package cards.order.di

import app.architect.Router
import app.navigation2.Reloadable

/** The card ordering's component, as OrderCardRouterBuilder builds it: its router, told to the listener. */
interface RouterComponent {
    fun getRouter(): Router

    interface Builder {
        fun setListener(listener: Reloadable): Builder
        fun build(): RouterComponent
    }
}
