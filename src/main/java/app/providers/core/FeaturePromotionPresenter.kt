/*
 * Router that answers a confirmation view. Confirm starts the savings flow through the root flow
 * source, cancel asks the promotion stream to show the savings promotion, and retry asks it to
 * hide that promotion. Both stream calls pass the same key, so show and hide always address one
 * promotion.
 */
package app.providers.core

import app.architect.Router
import app.common.ViewManager
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import app.router.RouterInteractor
import app.savings.SavingsInput
import app.services.DrawableResources
import app.services.ResourceIds
import cards2.ConfirmationView
import zendano.FeaturePromotionRequest
import zendano.FeaturePromotionStream

/**
 * Shared by showFeature and hideFeature; a key that differed between them would leave a shown
 * promotion impossible to hide here.
 */
private const val FEATURE_KEY = "feature_e_saver"

class FeaturePromotionPresenter
constructor(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    private val featurePromotionStream: FeaturePromotionStream,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager

) : Router(interactor, viewManager), ConfirmationView {

    override fun onConfirm() { flowManager.execute(SavingsInput) }
    // The request takes all its values from fixed resources and sets an icon, although titleIcon
    // may be null.
    override fun onCancel() { featurePromotionStream.showFeature(FeaturePromotionRequest(FEATURE_KEY, ResourceIds.savingsPromotionTitle, DrawableResources.savingsPromotionIcon, ResourceIds.savingsPromotionDescription, ResourceIds.savingsPromotionAction)) }
    override fun onRetry() { featurePromotionStream.hideFeature(FEATURE_KEY) }

}
