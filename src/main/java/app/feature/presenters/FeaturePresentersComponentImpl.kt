package app.feature.presenters

import app.architect.PresenterFactory
import app.biometric4.BiometricRepository
import app.biometric4.BiometricTypesUseCase
import app.common.ViewListener
import app.common.ViewManager
import app.feature3.FeatureRepository
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import app.wallet.promotion.PaymentWarningView
import com.belleto.mobile.business.cards.wallet.promotion.BioWalletUpdatePromotionInteractorImpl
import javax.inject.Provider
import telroNia.ConnectorFactory
import telroNia.TaskFactory
import telroNia.BioWalletUpdatePromotionNode
import telroNia.BioWalletUpdatePromotionView
import telroNia.WriterFactory

/**
 * The biometric wallet update promotion ([FeaturePresentersComponent]; telroNia.BioWalletUpdatePromotionNodeBuilder
 * builds it for the cards list's promotion banner) as the generated code would make it: its interactor
 * (BioWalletUpdatePromotionInteractorImpl) marks the promotion seen, offers its action while the device
 * has a biometric type (BiometricTypesUseCase) and hands its close to the list (PaymentWarningView);
 * its action starts the biometric status toggle through the root's flows (BioWalletUpdatePromotionNode:
 * DefaultFlowTransformer). Its view is BioWalletUpdatePromotionViewImpl on the promotion's layout
 * (createPresenters). Each build makes a new component.
 */
class FeaturePresentersComponentImpl private constructor(
    parent: Parent,
    listener: PaymentWarningView
) : FeaturePresentersComponent {

    class Parent(
        val featureRepository: Provider<out FeatureRepository>,
        val biometricRepository: Provider<out BiometricRepository>,
        val flowExecutionSource: Provider<out FlowExecutionSource<RootInteractor>>,
        val backClicks: Provider<b40.o_2<Unit>>,
        val viewManager: Provider<ViewManager>
    )

    override val state: BioWalletUpdatePromotionNode

    init {
        val interactor = BioWalletUpdatePromotionInteractorImpl(parent.featureRepository.get(),
            BiometricTypesUseCase(parent.biometricRepository.get()), listener)
        val presenters = mapOf<Class<*>, PresenterFactory>(BioWalletUpdatePromotionView::class.java to WriterFactory.newInstance(interactor))
        val views = Provider<Set<ViewListener>> { setOf(TaskFactory.newInstance(parent.backClicks.get())) }
        state = ConnectorFactory.newInstance(parent.flowExecutionSource.get(), interactor,
            createPresenters(presenters, views), parent.viewManager.get())
    }

    class Builder(private val parent: Parent) : FeaturePresentersComponent.FeaturePresentersComponentBuilder {
        private var listener: PaymentWarningView? = null

        override fun withDependencies(dependencies: PaymentWarningView) = apply { listener = dependencies }

        override fun build(): FeaturePresentersComponent =
            FeaturePresentersComponentImpl(parent, checkNotNull(listener) { "listener must be set" })
    }
}
