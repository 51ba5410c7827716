/*
 * Declares a component whose state is a BioWalletUpdatePromotionNode; its builder takes a
 * PaymentWarningView through withDependencies before build.
 */
package app.feature.presenters

import app.wallet.promotion.PaymentWarningView
import telroNia.BioWalletUpdatePromotionNode
import state.StateHolder

interface FeaturePresentersComponent : StateHolder<BioWalletUpdatePromotionNode> {

    interface FeaturePresentersComponentBuilder {

        fun withDependencies(
            dependencies: PaymentWarningView
        ): FeaturePresentersComponentBuilder

        fun build(): FeaturePresentersComponent
    }
}
