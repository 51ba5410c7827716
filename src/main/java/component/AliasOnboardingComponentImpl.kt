package component

import alias.onboarding.ComponentFactory
import alias2.AliasPromotionNodeBuilder
import app.alias2.AliasOnboardingController
import app.alias2.AliasOnboardingInteractorFactory
import app.architect.Router
import app.common.ViewManager
import app.phoneverification.PhoneNumberVerificationNodeBuilder
import app.settings2.OnboardingLoadingNodeBuilder
import app.wiring.cache.OnboardingErrorNodeBuilder
import javax.inject.Provider
import payments2.ServicesPaymentRepository

/**
 * [NodeComponent] as the generated code would make it: the alias onboarding (AliasOnboardingNode)
 * over AliasOnboardingInteractorImpl, which fetches the customer's alias status and shows, while it
 * loads, the onboarding's loading screen, then the intro for an eligible number (alias2), the phone
 * number verification for an ineligible one, or the onboarding's error.
 */
class AliasOnboardingComponentImpl private constructor(parent: Parent, listener: AliasOnboardingController) :
    NodeComponent {

    private val router: Router = AliasOnboardingInteractorFactory.newInstance(parent.aliasRepository.get(), listener)
        .let { interactor ->
            ComponentFactory.provide(parent.loading.get(), parent.error.get(), parent.phoneNumberVerification.get(),
                parent.intro.get(), interactor, interactor, interactor, interactor, interactor, parent.viewManager.get())
        }

    override fun router(): Router = router

    /** What the onboarding takes from the services' payments plug-in: its screens' builders. */
    class Parent(
        val aliasRepository: Provider<out ServicesPaymentRepository>,
        val loading: Provider<OnboardingLoadingNodeBuilder>,
        val error: Provider<OnboardingErrorNodeBuilder>,
        val phoneNumberVerification: Provider<PhoneNumberVerificationNodeBuilder>,
        val intro: Provider<AliasPromotionNodeBuilder>,
        val viewManager: Provider<ViewManager>
    )

    class Builder(private val parent: Parent) : aliascomponent.Component.Builder {
        private var listener: AliasOnboardingController? = null

        override fun listener(listener: AliasOnboardingController) = apply { this.listener = listener }

        override fun build(): NodeComponent =
            AliasOnboardingComponentImpl(parent, checkNotNull(listener) { "listener must be set" })
    }
}
