/*
 * Supplies BiometricOnboardingInteractorImpl objects to Dagger's dependency graph. The constructor
 * stores six providers. Each get() call pulls one value from every provider, in constructor order,
 * and passes them to newInstance, which calls the constructor. So every get() yields a fresh
 * interactor, even when a provider hands back a shared value. newInstance can also be called
 * directly with ready values, which skips the providers.
 */
package app.biometric9;

import dagger.internal.Factory;

import app.biometric4.BiometricRepository;
import app.crypto.CryptoService;
import app.onboarding3.PaymentSetupView;
import registration.RegistrationService;
import app.router.StreamProvider;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.belleto.mobile.business.biometric.onboarding.BiometricOnboardingInteractorImpl;

import javax.inject.Provider;

import functional.util.Either;

public final class BiometricOnboardingInteractorFactory implements Factory<BiometricOnboardingInteractorImpl> {
  public final Provider<BiometricRepository> sessionProvider;

  public final Provider<CryptoService> accountProvider;

  public final Provider<RegistrationService> resourceProvider;

  public final Provider<StreamProvider<Completable>> stepsProvider;

  public final Provider<StreamProvider<Single<String>>> enabledProvider;

  /**
   * The factory never inspects which side of the Either the provider returns; the value goes
   * unchanged to the interactor's constructor.
   */
  public final Provider<Either<PaymentSetupView, OnboardingCompletionListener>> flowProvider;

  public BiometricOnboardingInteractorFactory(Provider<BiometricRepository> sessionProvider,
      Provider<CryptoService> accountProvider, Provider<RegistrationService> resourceProvider,
      Provider<StreamProvider<Completable>> stepsProvider,
      Provider<StreamProvider<Single<String>>> enabledProvider,
      Provider<Either<PaymentSetupView, OnboardingCompletionListener>> flowProvider) {
    this.sessionProvider = sessionProvider;
    this.accountProvider = accountProvider;
    this.resourceProvider = resourceProvider;
    this.stepsProvider = stepsProvider;
    this.enabledProvider = enabledProvider;
    this.flowProvider = flowProvider;
  }

  /**
   * Static counterpart of the constructor that does no checking, so a null provider is only
   * noticed when get() calls it and throws NullPointerException.
   */
  public static BiometricOnboardingInteractorFactory create(
      Provider<BiometricRepository> sessionProvider, Provider<CryptoService> accountProvider,
      Provider<RegistrationService> resourceProvider,
      Provider<StreamProvider<Completable>> stepsProvider,
      Provider<StreamProvider<Single<String>>> enabledProvider,
      Provider<Either<PaymentSetupView, OnboardingCompletionListener>> flowProvider) {
    return new BiometricOnboardingInteractorFactory(sessionProvider, accountProvider, resourceProvider, stepsProvider, enabledProvider, flowProvider);
  }

  @Override
  public BiometricOnboardingInteractorImpl get() {
    // Arguments follow newInstance's parameter order: repository, crypto service, registration
    // service, Completable stream, String stream, then the Either. All six providers are queried
    // again on every call, and an exception from any of them stops construction.
    return newInstance(sessionProvider.get(), accountProvider.get(), resourceProvider.get(), stepsProvider.get(), enabledProvider.get(), flowProvider.get());
  }

  public static BiometricOnboardingInteractorImpl newInstance(BiometricRepository biometricRepository,
      CryptoService cryptoService, RegistrationService registrationService,
      StreamProvider<Completable> steps, StreamProvider<Single<String>> enabled,
      Either<PaymentSetupView, OnboardingCompletionListener> flow) {
    // There are no null checks here; whatever a provider returned, null included, reaches the
    // constructor as is.
    return new BiometricOnboardingInteractorImpl(biometricRepository, cryptoService, registrationService, steps, enabled, flow);
  }
}
