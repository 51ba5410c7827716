/*
 * Acts as a Router that also implements AccountsView, turning view states into app actions.
 * Loading runs DefaultFlowTransformer through the flow manager. Content shows the biometrics
 * feature promotion, and an error hides that same promotion by its key.
 */
package app.biometric

import accounts3.AccountsView
import app.architect.Router
import app.biometric9.DefaultFlowTransformer
import app.common.ViewManager
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import app.router.RouterInteractor
import zendano.FeaturePromotionRequest
import zendano.FeaturePromotionStream
import security.biometric.BiometricAuthStrings
import security.biometric.BiometricIcons

class BiometricPromotionNode(
        private val flowManager: FlowExecutionSource<RootInteractor>,
        private val featurePromotionStream: FeaturePromotionStream,
        interactor: RouterInteractor<*>,
        viewManager: ViewManager
) : Router(interactor, viewManager), AccountsView {

    override fun showLoading() {
        flowManager.execute(DefaultFlowTransformer)
    }

    /**
     * The featureKey must equal the id hidden in showError, or the promotion stays visible after an
     * error.
     */
    override fun showContent() {
        // The title, icon, action text and description all come from the biometric string and icon
        // holders, so nothing here depends on the router's state.
        featurePromotionStream.showFeature(FeaturePromotionRequest(
                featureKey = "feature_biometrics",
                title = BiometricAuthStrings.promotionTitle,
                titleIcon = BiometricIcons.promotionIcon,
                action = BiometricAuthStrings.promotionAction,
                description = BiometricAuthStrings.promotionPermission
        ))

    }

    override fun showError() {
        // Hides by key without checking whether the promotion was shown first.
        featurePromotionStream.hideFeature("feature_biometrics")
    }
}
