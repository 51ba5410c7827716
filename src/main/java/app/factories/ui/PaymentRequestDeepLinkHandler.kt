/*
 * Recognises incoming view intents for payment requests. When an intent matches, it launches the
 * payment flow with the request id as a side effect.
 */
package app.factories.ui

import android.content.Intent
import app.device2.IntentMatcher
import app.feature3.FeatureRepository
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import app.transfer.payment.PaymentFlowInput
import opening.OpeningToolbarConfig

class PaymentRequestDeepLinkHandler(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    private val featureRepository: FeatureRepository
) : IntentMatcher {

    override fun matches(intent: Intent): Boolean = intent.data?.let { url ->
        val id = url.getQueryParameter("id")
        // All four checks must pass: the view action, the enabled feature flag, a path segment
        // equal to "pay", and a non-blank id query value. An intent without data yields false.
        if (intent.action == Intent.ACTION_VIEW &&
                featureRepository.isEnabled("feature_transfer_payment_request") &&
                "pay" in url.pathSegments &&
                id != null && !id.isBlank()
        ) {
            flowManager.execute(PaymentFlowInput(id, OpeningToolbarConfig))
            true
        } else {
            false
        }
    } ?: false
}
