package detailsprocessor

import app.architect.Router
import app.widget2.DismissListener

/**
 * The expense details node's component (ExpenseDetailsComponent): the listener of its dismissal.
 */
interface DetailsProcessorComponent {

    fun router(): Router

    interface Builder {
        fun listener(listener: DismissListener): Builder

        fun build(): DetailsProcessorComponent
    }
}
