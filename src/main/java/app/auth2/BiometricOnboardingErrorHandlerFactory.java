/*
 * Builds BiometricOnboardingErrorHandlerInteractorImpl instances for Dagger. The three providers
 * are stored at construction and resolved only inside get(), in the order repository, Either,
 * retry handler. Their values then pass positionally through newInstance to the interactor
 * constructor. Each get() yields a new interactor.
 */
package app.auth2;

import app.biometric4.BiometricRepository;

import com.belleto.mobile.business.authentication.BiometricResult.BiometricError;

import com.belleto.mobile.business.biometric.onboarding.error.BiometricOnboardingErrorHandlerInteractorImpl;

import dagger.internal.Factory;

import app.device3.RootDetection;

import functional.util.Either;

import javax.inject.Provider;

public final class BiometricOnboardingErrorHandlerFactory implements
    Factory<BiometricOnboardingErrorHandlerInteractorImpl> {
  /**
   * handlerProvider yields the BiometricRepository, interactorProvider an Either whose type
   * arguments are bounded by RootDetection and BiometricError, and errorProvider the
   * ErrorRetryHandler.
   */
  public final Provider<BiometricRepository> handlerProvider;

  public final Provider<Either<? extends RootDetection, ? extends BiometricError>> interactorProvider;

  public final Provider<ErrorRetryHandler> errorProvider;

  public BiometricOnboardingErrorHandlerFactory(Provider<BiometricRepository> handlerProvider,
      Provider<Either<? extends RootDetection, ? extends BiometricError>> interactorProvider,
      Provider<ErrorRetryHandler> errorProvider) {
    this.handlerProvider = handlerProvider;
    this.interactorProvider = interactorProvider;
    this.errorProvider = errorProvider;
  }

  public static BiometricOnboardingErrorHandlerFactory create(
      Provider<BiometricRepository> handlerProvider,
      Provider<Either<? extends RootDetection, ? extends BiometricError>> interactorProvider,
      Provider<ErrorRetryHandler> errorProvider) {
    return new BiometricOnboardingErrorHandlerFactory(handlerProvider, interactorProvider,
        errorProvider);
  }

  /**
   * The wildcard bounds accept any Either whose type arguments are subtypes of RootDetection and
   * BiometricError. That Either is handed to the interactor constructor as is.
   */
  public static BiometricOnboardingErrorHandlerInteractorImpl newInstance(
      BiometricRepository biometricRepository,
      Either<? extends RootDetection, ? extends BiometricError> either,
      ErrorRetryHandler errorRetryHandler) {
    return new BiometricOnboardingErrorHandlerInteractorImpl(biometricRepository, either,
        errorRetryHandler);
  }

  @Override
  public BiometricOnboardingErrorHandlerInteractorImpl get() {
    return newInstance(handlerProvider.get(), interactorProvider.get(),
        errorProvider.get());
  }
}
