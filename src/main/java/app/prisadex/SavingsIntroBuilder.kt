/*
 * Builds the savings intro router: setListener stores a ScreenLifecycleListener, and getRouter
 * requires it, passes it to the component builder and returns the built component's router.
 * Calling getRouter before setListener throws IllegalArgumentException.
 */
package app.prisadex

import app.architect.Router
import app.architect.RouterProvider
import app.common.navigation.ScreenLifecycleListener
import app.prisadex.di.SavingsIntroComponent

class SavingsIntroBuilder(
    private val componentBuilder: SavingsIntroComponent.Builder
) : RouterProvider {

    private var listener: ScreenLifecycleListener? = null

    fun setListener(listener: ScreenLifecycleListener): SavingsIntroBuilder {
        this.listener = listener
        return this
    }

    override fun getRouter(): Router {
        val listener = requireNotNull(this.listener) {
            "Savings intro node cannot be built without a listener"
        }
        return componentBuilder
            .withListener(listener)
            .build()
            .getRouter()
    }
}
