/*
 * Builds the savings intro router from an injected component builder. setListener must be called
 * before getRouter.
 */
package app.savings.intro

import app.architect.Router
import app.architect.RouterProvider
import app.savings.SavingsOpener
import savingsdi.SavingsIntroComponent

class SavingsIntroNodeBuilder(private val builder : SavingsIntroComponent.Builder) : RouterProvider {
    private var listener: SavingsOpener? = null
    override fun getRouter(): Router {
        return builder
                .listener(listener ?: throw IllegalArgumentException("Savings node cannot be built without a listener"))
                .build()
                .router()
    }

    /**
     * Returns the same builder so calls can be chained.
     */
    fun setListener(listener: SavingsOpener) : SavingsIntroNodeBuilder {
        this.listener = listener
        return this
    }
}
