/*
 * Collects an expense category id, a maximum amount and a CategoryActionView through chained
 * with-calls. It then hands them to the MoneyComponent builder and returns the built component's
 * router. The with-calls may come in any order, but all three must be set before getRouter.
 */
package amount

import app.architect.Router
import app.architect.RouterProvider
import app.category.CategoryActionView
import app.inject.bindings2.MoneyComponent
import java.math.BigDecimal

class SplitAmountNodeBuilder(
    private val componentBuilder: MoneyComponent.Builder
) : RouterProvider {

    private var expenseCategoryId: Long? = null
    private var maxAmount: BigDecimal? = null
    private var listener: CategoryActionView? = null

    override fun getRouter(): Router {
        // Missing values are checked in the order category id, amount, listener, and the first one
        // missing throws IllegalArgumentException. The listener is passed as setCurrency's
        // argument.
        val categoryId = expenseCategoryId ?: throw IllegalArgumentException("Cannot build pfm split amount node without an expense category id")
        val component = componentBuilder
            .setId(categoryId)
            .setAmount(maxAmount ?: throw IllegalArgumentException("Cannot build pfm split amount node without a maximum amount"))
            .setCurrency(listener ?: throw IllegalArgumentException("Cannot build pfm split amount node without a listener"))
            .build()
        return component.router
    }

    fun withExpenseCategoryId(value: Long): SplitAmountNodeBuilder = this.apply {
        expenseCategoryId = value
    }

    fun withListener(listener: CategoryActionView): SplitAmountNodeBuilder = this.apply {
        this.listener = listener
    }

    fun withMaxAmount(maxAmount: BigDecimal): SplitAmountNodeBuilder = this.apply {
        this.maxAmount = maxAmount
    }
}
