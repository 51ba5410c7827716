/*
 * Builds the expense details router once a DefaultCardView listener is set. withListener must be
 * called before getRouter, which hands the stored listener to the component builder.
 */
package app.factories.bind

import app.architect.Router
import app.architect.RouterProvider
import app.factories.ibank.DefaultCardView
import expensedetails.ExpenseDetailsComponent

class ExpenseDetailsBuilder internal constructor(private val componentBuilder: ExpenseDetailsComponent.Builder) : RouterProvider {

    private var listener: DefaultCardView? = null

    override fun getRouter(): Router
        {
            // Throws IllegalArgumentException if withListener was never called.
            val listener = listener ?: throw IllegalArgumentException("Cannot build ibank expense details node without a listener")
            return componentBuilder.listener(listener).build().build()
        }

    fun withListener(listener: DefaultCardView): ExpenseDetailsBuilder {
        this.listener = listener
        return this
    }
}
