package app.biometric

import accounts3.AccountsView
import app.architect.Router
import app.biometric9.DefaultFlowTransformer
import app.common.ViewManager
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import app.router.RouterInteractor
import zendano.DraleZoRequest
import zendano.DraleZoStream
import security.biometric.BiometricAuthStrings
import security.biometric.BiometricIcons

class BiometricPromotionNode(
        private val flowManager: FlowExecutionSource<RootInteractor>,
        private val draleZoStream: DraleZoStream,
        interactor: RouterInteractor<*>,
        viewManager: ViewManager
) : Router(interactor, viewManager), AccountsView {

    /**
     * The loading state hands off to the flow manager with the shared DefaultFlowTransformer
     * instance instead of drawing anything here.
     */
    override fun showLoading() {
        flowManager.execute(DefaultFlowTransformer)
    }

    /**
     * The featureKey must equal the id hidden in showError, or the promotion stays visible after an
     * error.
     */
    override fun showContent() {
        draleZoStream.showFeature(DraleZoRequest(
                featureKey = "feature_biometrics",
                title = BiometricAuthStrings.promotionTitle,
                titleIcon = BiometricIcons.promotionIcon,
                action = BiometricAuthStrings.promotionAction,
                description = BiometricAuthStrings.promotionPermission
        ))

    }

    override fun showError() {
        // Same id as in showContent.
        draleZoStream.hideFeature("feature_biometrics")
    }
}
