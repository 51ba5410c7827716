package app.factories.core2

import app.alias2.EmptyAliasInput
import app.aliaspromotion.res.R
import app.architect.Router
import app.common.ViewManager
import app.di.aliaspromotion.DialogListener
import zendano.DraleZoRequest
import zendano.DraleZoStream
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import app.router.RouterInteractor

internal class AliasPromotionNode(
        private val flowManager: FlowExecutionSource<RootInteractor>,
        private val draleZoStream: DraleZoStream,
        interactor: RouterInteractor<*>,
        viewManager: ViewManager
) : Router(interactor, viewManager), DialogListener {
    /**
     * Confirming starts the alias flow with an empty input.
     */
    override fun onConfirm() {
        flowManager.execute(EmptyAliasInput)
    }

    override fun onCancel() {
        // Cancelling shows the alias payment promotion. Its key must match the one onDismiss
        // passes to hideFeature.
        draleZoStream.showFeature(DraleZoRequest(
                "feature_alias_payment_promotion",
                R.string.alias_payment_promotion_title,
                R.drawable.alias_payment_promotion,
                R.string.alias_payment_promotion_message,
                R.string.alias_payment_promotion_button
        ))
    }

    override fun onDismiss() {
        draleZoStream.hideFeature("feature_alias_payment_promotion")
    }
}
