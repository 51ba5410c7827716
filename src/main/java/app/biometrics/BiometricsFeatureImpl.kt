package app.biometrics

import analytics.AnalyticsTracker
import app.architect.PresenterFactory
import app.auth.AuthenticationComponent
import app.biometric.onboarding.BiometricOnboardingRouter
import app.biometric.onboarding.BiometricOnboardingView
import app.biometric.onboarding.ManagerFactory
import app.biometric.onboarding.ServiceFactory
import app.biometric.onboarding.SingletonFactory
import app.biometric4.BiometricRepository
import app.biometric6.BiometricAuthNodeBuilder
import app.biometric9.BiometricOnboardingInteractorFactory
import app.biometric9.OnboardingCompletionListener
import app.common.ViewListener
import app.common.ViewManager
import app.crypto.CryptoService
import app.di.firebase.FirebaseAnalyticsTracker
import app.feature.onboarding.createOnboardingPresenters
import app.onboarding3.PaymentSetupView
import app.presentation.factories.ErrorHandlerNodeBuilderFactory
import app.router.StreamProvider
import functional.util.Either
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Provider
import registration.RegistrationService

/**
 * BiometricsFeature (the biometric onboarding step) as the generated code would make it: its router
 * (BiometricOnboardingRouter over BiometricOnboardingInteractorImpl) shows the biometric switch in
 * the onboarding screen. When the onboarding is finished with the switch on, the interactor makes
 * the biometric key, the router opens the biometric prompt over it and the bank is asked to trust
 * the key (the registration service's biometric onboarding); with the switch off, biometrics are
 * turned off. Either way the step then reports itself done to the view binder the builder is given.
 */
class BiometricsFeatureImpl private constructor(
    parent: Parent,
    viewBinder: Either<PaymentSetupView, OnboardingCompletionListener>
) : BiometricsFeature {

    class Parent(
        val biometricRepository: Provider<out BiometricRepository>,
        val cryptoService: Provider<out CryptoService>,
        val registrationService: Provider<out RegistrationService>,
        val disableBiometrics: Provider<StreamProvider<Completable>>,
        val mobileAppId: Provider<StreamProvider<Single<String>>>,
        val analyticsTracker: Provider<out AnalyticsTracker>,
        val firebaseAnalyticsTracker: Provider<out FirebaseAnalyticsTracker>,
        val biometricPromptBuilder: Provider<BiometricAuthNodeBuilder>,
        val errorHandlerBuilder: Provider<out AuthenticationComponent.Builder>,
        val viewManager: Provider<ViewManager>
    )

    override val state: BiometricOnboardingRouter

    init {
        val interactor = BiometricOnboardingInteractorFactory.newInstance(parent.biometricRepository.get(),
            parent.cryptoService.get(), parent.registrationService.get(), parent.disableBiometrics.get(),
            parent.mobileAppId.get(), viewBinder)
        val presenters = mapOf<Class<*>, PresenterFactory>(
            BiometricOnboardingView::class.java to ServiceFactory.create(interactor))
        val views = Provider<Set<ViewListener>> { setOf(SingletonFactory.create()) }
        state = ManagerFactory.create(parent.analyticsTracker.get(), parent.firebaseAnalyticsTracker.get(),
            parent.biometricPromptBuilder.get(), ErrorHandlerNodeBuilderFactory.newInstance(parent.errorHandlerBuilder.get()),
            interactor, interactor, interactor, createOnboardingPresenters(presenters, views), parent.viewManager.get())
    }

    class Builder(private val parent: Parent) : BiometricsFeature.BiometricsFeatureBuilder {
        private var viewBinder: Either<PaymentSetupView, OnboardingCompletionListener>? = null

        override fun withViewBinder(viewBinder: Either<PaymentSetupView, OnboardingCompletionListener>) =
            apply { this.viewBinder = viewBinder }

        override fun build(): BiometricsFeature =
            BiometricsFeatureImpl(parent, checkNotNull(viewBinder) { "viewBinder must be set" })
    }
}
