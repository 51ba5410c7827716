package di.payments

import app.architect.Router
import app.architect.RouterProvider
import app.base.lifecycle.LifecycleListener
import mpos.MposOnboardingComponent

/**
 * Builds the router of the MPos onboarding node
 */
class MposOnboardingBuilder internal constructor(
    private val componentBuilder: MposOnboardingComponent.Builder
) : RouterProvider {

    /**
     * Null until setListener runs; getRouter throws IllegalArgumentException while it is still
     * null.
     */
    private var mposOnboardingFinishedListener: LifecycleListener? = null

    // Provide router instance
    override fun getRouter(): Router =
        componentBuilder
            .listener(
                mposOnboardingFinishedListener ?: throw IllegalArgumentException(
                    "Cannot display mpos onboarding without listener"
                )
            )
            .build()
            .router()

    /**
     * Sets the [LifecycleListener] handed to the MPos onboarding component.
     * Must be set before [getRouter] is called.
     */
    fun setListener(listener: LifecycleListener): MposOnboardingBuilder {
        // Returns this so calls chain, e.g. builder.setListener(listener).getRouter().
        mposOnboardingFinishedListener = listener
        return this
    }
}
