package widgetdi

import app.architect.Router
import app.di.services.SessionModule
import app.widget.di.WidgetFlowListener

/**
 * The widget update node's component (WidgetUpdateNodeBuilder, DashboardFactory): built inside an
 * established session, with the listener told when the update ends and whether to show the balances.
 */
interface WidgetUpdateComponent {

    fun router(): Router

    interface Builder {
        fun listener(listener: WidgetFlowListener): Builder

        fun sessionModule(sessionModule: SessionModule): Builder

        fun showBalance(showBalance: Boolean): Builder

        fun build(): WidgetUpdateComponent
    }
}
