package widgetcomponent

import app.architect.Router

/**
 * The home-screen widget root's component (WidgetComponentProvider, app.di.core.ProviderFactory):
 * its router is the widget's root node, a plug-in of the root.
 */
interface Transactions {

    fun router(): Router

    interface Response {
        fun build(): Transactions
    }
}
