package expensedetails

import app.architect.Router as AppRouter
import app.architect.RouterProvider
import app.widget2.DismissListener
import detailsprocessor.DetailsProcessorComponent

class ExpenseDetailsComponent(
    private val componentBuilder: DetailsProcessorComponent.Builder
) : RouterProvider {

    private var listener: DismissListener? = null

    /**
     * Returns this so the call can be chained before getRouter.
     */
    fun setListener(listener: DismissListener): ExpenseDetailsComponent {
        this.listener = listener
        return this
    }

    /**
     * setListener must be called first, or this throws IllegalArgumentException.
     */
    override fun getRouter(): AppRouter {
        return componentBuilder
            .listener(listener ?: throw IllegalArgumentException("Cannot build expense details node without a listener"))
            .build()
            .router()
    }

}
