/*
 * Acts as the router behind the alias promotion dialog and maps each of its three outcomes to an
 * action. Confirm starts the flow with an empty alias input. Cancel asks the feature promotion
 * stream to show the alias payment promotion. Dismiss hides that promotion again.
 */
package app.factories.core2

import app.alias2.EmptyAliasInput
import app.aliaspromotion.res.R
import app.architect.Router
import app.common.ViewManager
import app.di.aliaspromotion.DialogListener
import zendano.FeaturePromotionRequest
import zendano.FeaturePromotionStream
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import app.router.RouterInteractor

internal class AliasPromotionNode(
        private val flowManager: FlowExecutionSource<RootInteractor>,
        private val featurePromotionStream: FeaturePromotionStream,
        interactor: RouterInteractor<*>,
        viewManager: ViewManager
) : Router(interactor, viewManager), DialogListener {
    override fun onConfirm() {
        flowManager.execute(EmptyAliasInput)
    }

    override fun onCancel() {
        // The key "feature_alias_payment_promotion" must stay identical to the one in onDismiss,
        // or the hide call will not match the promotion shown here.
        featurePromotionStream.showFeature(FeaturePromotionRequest(
                "feature_alias_payment_promotion",
                R.string.alias_payment_promotion_title,
                R.drawable.alias_payment_promotion,
                R.string.alias_payment_promotion_message,
                R.string.alias_payment_promotion_button
        ))
    }

    override fun onDismiss() {
        featurePromotionStream.hideFeature("feature_alias_payment_promotion")
    }
}
