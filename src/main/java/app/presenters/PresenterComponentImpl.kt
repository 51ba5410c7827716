/*
 * Builds the wallet onboarding's steps, interactor and router from the parent's providers. init
 * first makes the steps list from eight step builders, each over a Parent of the providers it
 * needs plus a step navigator. That navigator is a Provider returning the interactor, which is
 * assigned only after the steps exist, so steps and interactor can refer to each other. Then come
 * the preconditions use case, the wallet deletion action, the interactor and last the router kept
 * as state. Builder collects the listener and the flags, and build needs only the listener.
 */
package app.presenters

import app.cards.Card
import app.common.ViewManager
import app.device3.DeviceRepository
import app.di.screens.NfcComponentFactory
import app.feature.menu.MenuComponent
import app.feature3.FeatureRepository
import app.fendarix.WalletOnboardingNodeFactory
import app.device3.PermissionRequester
import app.inject.lanvorix.WalletOnboardingDefaultPayAppComponentImpl
import app.providers.cards.CardFactory
import app.biometric.onboarding.BiometricOnboardingNodeBuilder
import app.biometric4.BiometricRepository
import app.biometric6.BiometricAuthNodeBuilder
import app.cards.CardsRepository2
import app.inject.multibind.ScreenPresenterImpl
import app.settings2.OnboardingLoadingNodeBuilder
import functional.util.Absent
import app.injection.LockScreenBuilderImpl
import app.lockscreen.SecureLockScreenChecker
import app.onboarding3.OnboardingRepository
import app.presenters.screens.ScreenRouterImpl
import app.router.LazyStreamProvider
import app.device2.ActivityExecutor
import app.factories.search.PushRepository
import app.locale.LanguageRepository
import app.wallet.component.WalletRegistrationComponentImpl
import app.wallet.registration.RegistrationNode
import app.cards.CardsRepository
import app.wallet4.DeleteWalletAction
import app.wallet4.WalletPreconditionsUseCase
import app.wallet4.WalletRepository
import app.wiring.ads.AdComponentsFactory
import app.wiring.ads.AdControllerFactory
import app.wiring.ads.CancelConfirmationStep
import app.wiring.net.BiometricOnboardingComponent
import bratador.LockScreenComponentFactory
import com.belleto.mobile.business.cards.wallet.onboarding.LanvoRixInteractorImpl
import confirmation.di.ConfirmationDialogComponentImpl
import confirmation2.ConfirmationDialogBuilder
import functional.util.Optional
import javax.inject.Provider
import presentation.PresentationFeatureImpl
import analytics.AnalyticsTracker
import app.router.StreamProvider
import app.wallet4.AccountSummaryFactory
import app.wallet4.SettingsFactory
import io.reactivex.Single
import wallet.digitization.DigitizationComponentProvider
import wallet.digitization.WalletDigitizationComponentImpl
import wallet.onboarding.LanvoRixInteractorFactory
import wallet.onboarding.OnboardingListener
import wallet.onboarding.contactless.ComponentHolder

/**
 * The wallet onboarding's component ([PresenterComponent]: WalletOnboardingBuilder builds it for the cards
 * to put on the phone) as the generated code would make it: its interactor (LanvoRixInteractorImpl)
 * picks the steps for the onboarding's stored state (app.wiring.ads.WalletOnboardingSteps: the welcome, the
 * lock screen, biometrics, registration, NFC, digitization, the default payment app and
 * contactless) and moves through them; its router (CancelConfirmationStep) shows the current step
 * and asks before a cancel. Each step is built when the onboarding reaches it. Each build makes a
 * new component.
 */
class PresenterComponentImpl private constructor(
    parent: Parent,
    listener: OnboardingListener,
    tutorialEnabled: Boolean,
    inBackground: Boolean,
    cardsToDigitize: List<String>,
    cardId: Optional<String>
) : PresenterComponent {

    /**
     * Providers from the enclosing component. Most are handed on unopened to the step builders;
     * init calls get on only the device, wallet, feature, cards, onboarding and view manager
     * providers.
     */
    class Parent(
        val onboardingRepository: Provider<out OnboardingRepository>,
        val deviceRepository: Provider<out DeviceRepository>,
        val walletRepository: Provider<out WalletRepository>,
        val cardsRepository: Provider<out CardsRepository>,
        val featureRepository: Provider<out FeatureRepository>,
        val allCards: Provider<out LazyStreamProvider<List<Card>>>,
        val lockScreenChecker: Provider<out SecureLockScreenChecker>,
        val googlePayOnboarding: Provider<out MenuComponent.Builder>,
        val biometricRepository: Provider<out BiometricRepository>,
        val biometricOnboarding: Provider<out BiometricOnboardingNodeBuilder>,
        val onboardingLoading: Provider<out OnboardingLoadingNodeBuilder>,
        val biometricPrompt: Provider<out BiometricAuthNodeBuilder>,
        val pushRepository: Provider<out PushRepository>,
        val languageRepository: Provider<out LanguageRepository>,
        val activityExecutor: Provider<out ActivityExecutor>,
        val analyticsTracker: Provider<out AnalyticsTracker>,
        val mobileAppId: Provider<out StreamProvider<Single<String>>>,
        val permissionRequester: Provider<out PermissionRequester>,
        val cardsRepository2: Provider<out CardsRepository2>,
        val backClicks: Provider<b40.o_2<Unit>>,
        val viewManager: Provider<ViewManager>
    )

    /**
     * Assigned once at the end of init, after the interactor it routes for exists.
     */
    override val state: CancelConfirmationStep

    init {
        // lateinit lets the steps be built before the interactor that needs them; reading it
        // before it is assigned below would throw UninitializedPropertyAccessException.
        lateinit var interactor: LanvoRixInteractorImpl
        // Defers reading interactor until a step calls get, which must happen only after init has
        // assigned it.
        val stepNavigator = Provider { interactor }
        // Each argument wraps a component Builder, so a step's component is made only when the
        // onboarding asks for it. The digitization builder also takes inBackground and
        // cardsToDigitize, and the presentation builder takes cardId.
        val steps = AdComponentsFactory.newInstance(
            WalletOnboardingNodeFactory(presentation2.PresenterComponentImpl.Builder(presentation2.PresenterComponentImpl.Parent(
                parent.featureRepository, parent.allCards, stepNavigator, parent.googlePayOnboarding,
                parent.backClicks, parent.viewManager))),
            BiometricOnboardingComponent(ScreenPresenterImpl.Builder(ScreenPresenterImpl.Parent(parent.walletRepository,
                parent.biometricRepository, stepNavigator, parent.biometricOnboarding, parent.onboardingLoading,
                parent.biometricPrompt, parent.backClicks, parent.viewManager))),
            LockScreenComponentFactory.newInstance(LockScreenBuilderImpl.Builder(LockScreenBuilderImpl.Parent(parent.deviceRepository,
                parent.lockScreenChecker, stepNavigator, parent.backClicks, parent.viewManager))),
            RegistrationNode(WalletRegistrationComponentImpl.Builder(WalletRegistrationComponentImpl.Parent(
                parent.walletRepository, parent.pushRepository, parent.languageRepository, parent.deviceRepository,
                parent.activityExecutor, stepNavigator, parent.viewManager))),
            DigitizationComponentProvider(WalletDigitizationComponentImpl.Builder(WalletDigitizationComponentImpl.Parent(
                parent.analyticsTracker, parent.allCards,
                { AccountSummaryFactory.newInstance(parent.cardsRepository2.get(), parent.walletRepository.get(),
                    parent.mobileAppId.get(), SettingsFactory.newInstance(parent.cardsRepository.get(),
                        parent.walletRepository.get())) },
                stepNavigator, parent.backClicks, parent.viewManager), inBackground, cardsToDigitize)),
            CardFactory.create(WalletOnboardingDefaultPayAppComponentImpl.Builder(WalletOnboardingDefaultPayAppComponentImpl.Parent(
                parent.walletRepository, stepNavigator, parent.backClicks, parent.viewManager))),
            NfcComponentFactory.of(ScreenRouterImpl.Builder(ScreenRouterImpl.Parent(parent.deviceRepository,
                parent.permissionRequester, stepNavigator, parent.backClicks, parent.viewManager))),
            ComponentHolder(PresentationFeatureImpl.Builder(PresentationFeatureImpl.Parent(cardId, parent.cardsRepository2,
                stepNavigator, parent.backClicks, parent.viewManager))))
        // The repositories are got once here and kept for the component's life.
        val walletPreconditions = WalletPreconditionsUseCase(parent.deviceRepository.get(),
            parent.walletRepository.get(), parent.featureRepository.get())
        val deleteWallet = DeleteWalletAction(parent.walletRepository.get(), parent.cardsRepository.get(),
            parent.onboardingRepository.get())
        // From here stepNavigator returns this interactor; tutorialEnabled and the listener reach
        // the onboarding only through it.
        interactor = LanvoRixInteractorFactory.newInstance(parent.onboardingRepository.get(), steps, listener,
            tutorialEnabled, walletPreconditions, deleteWallet)
        // The interactor is passed for two parameters, and the confirmation dialog builder gets
        // the view manager's provider while the router gets one instance of it.
        state = AdControllerFactory.newInstance(
            ConfirmationDialogBuilder(ConfirmationDialogComponentImpl.Builder(parent.viewManager)),
            interactor, interactor, parent.viewManager.get())
    }

    /**
     * Everything but the listener has a default, so a build without the with calls gives no
     * tutorial, no background run, no cards to digitize and an absent card id.
     */
    class Builder(private val parent: Parent) : PresenterComponent.Builder {
        private var listener: OnboardingListener? = null
        private var tutorialEnabled = false
        private var inBackground = false
        private var cardsToDigitize = emptyList<String>()
        private var cardId: Optional<String> = Absent

        /**
         * isVisible is stored as tutorialEnabled, which only the interactor receives.
         */
        override fun withVisible(isVisible: Boolean) = apply { tutorialEnabled = isVisible }

        /**
         * isEnabled is stored as inBackground, which only the digitization step's builder
         * receives.
         */
        override fun withEnabled(isEnabled: Boolean) = apply { inBackground = isEnabled }

        /**
         * The labels become the cards handed to the digitization step; an empty list is the
         * default.
         */
        override fun withLabels(labels: List<String>) = apply { cardsToDigitize = labels }

        override fun withConfig(config: OnboardingListener) = apply { listener = config }

        /**
         * The customer id is kept as cardId and goes only to the presentation step's Parent.
         */
        override fun withCustomerId(customerId: Optional<String>) = apply { cardId = customerId }

        /**
         * Throws IllegalStateException with "listener must be set" when withConfig was never
         * called. Each call makes a new component from the settings held at that moment.
         */
        override fun build(): PresenterComponent =
            PresenterComponentImpl(parent, checkNotNull(listener) { "listener must be set" }, tutorialEnabled,
                inBackground, cardsToDigitize, cardId)
    }
}
