/*
 * Holds a PaymentWarningView listener set through a chained setter and passes it as the
 * component's dependency when a router is requested. setListener must be called before getRouter,
 * or requireNotNull throws IllegalArgumentException; the component is built on each getRouter
 * call.
 */
package telroNia

import app.architect.Router
import app.architect.RouterProvider
import app.feature.presenters.FeaturePresentersComponent
import app.wallet.promotion.PaymentWarningView

class BioWalletUpdatePromotionNodeBuilder(
    private val componentBuilder: FeaturePresentersComponent.FeaturePresentersComponentBuilder
) : RouterProvider {

    private var listener: PaymentWarningView? = null

    override fun getRouter(): Router {
        return componentBuilder
            .withDependencies(
                requireNotNull(listener, { "Cannot build bio wallet update promotion node without a listener" })
            )
            .build()
            .router
    }

    fun setListener(listener: PaymentWarningView) = apply {
        this.listener = listener
    }

}
