/*
 * Builds the expense details router from a shared processor builder once a dismiss listener has
 * been set, so setListener must be called before getRouter.
 */
package expensedetails

import app.architect.Router as AppRouter
import app.architect.RouterProvider
import app.factories.ibank.DefaultCardView
import app.widget2.DismissListener
import detailsprocessor.DetailsProcessorComponent

class ExpenseDetailsComponent(
    private val componentBuilder: DetailsProcessorComponent.Builder
) : RouterProvider {

    private var listener: DismissListener? = null

    fun setListener(listener: DismissListener): ExpenseDetailsComponent {
        this.listener = listener
        return this
    }

    override fun getRouter(): AppRouter {
        // Each call builds a new component from the same builder and fails with
        // IllegalArgumentException when no listener was set.
        return componentBuilder
            .listener(listener ?: throw IllegalArgumentException("Cannot build expense details node without a listener"))
            .build()
            .router()
    }

    /**
     * The internet bank's expense details node's component (app.factories.bind.ExpenseDetailsBuilder):
     * its listener hears whether the details are turned on.
     */
    interface Builder {
        fun listener(listener: DefaultCardView): Builder

        fun build(): RouterProvider
    }
}
