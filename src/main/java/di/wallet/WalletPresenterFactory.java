/*
 * Assembles a PinOnboardingUseCase for Dagger from a PinRepository, a CryptoService, a
 * RegistrationService and a StreamProvider of Single<String>. The constructor or create() stores
 * four providers. Each get() resolves them in that order, and newInstance() passes the values by
 * position to the use-case constructor, creating a new use case on each call.
 */
package di.wallet;

import dagger.internal.Factory;

import app.crypto.CryptoService;

import app.router.StreamProvider;

import io.reactivex.Single;

import javax.inject.Provider;

import registration.RegistrationService;

public final class WalletPresenterFactory implements Factory<PinOnboardingUseCase> {
  public final Provider<PinRepository> stateProvider;

  public final Provider<CryptoService> analyticsProvider;

  public final Provider<RegistrationService> routerProvider;

  /**
   * get() hands over the StreamProvider object itself; no Single is created or subscribed here.
   */
  public final Provider<StreamProvider<Single<String>>> tokenProvider;

  public WalletPresenterFactory(
      Provider<PinRepository> stateProvider,
      Provider<CryptoService> analyticsProvider,
      Provider<RegistrationService> routerProvider,
      Provider<StreamProvider<Single<String>>> tokenProvider) {
    this.stateProvider = stateProvider;
    this.analyticsProvider = analyticsProvider;
    this.routerProvider = routerProvider;
    this.tokenProvider = tokenProvider;
  }

  public static WalletPresenterFactory create(
      Provider<PinRepository> stateProvider,
      Provider<CryptoService> analyticsProvider,
      Provider<RegistrationService> routerProvider,
      Provider<StreamProvider<Single<String>>> tokenProvider) {
    return new WalletPresenterFactory(stateProvider, analyticsProvider, routerProvider, tokenProvider);
  }

  public static PinOnboardingUseCase newInstance(PinRepository card, CryptoService security,
      RegistrationService router, StreamProvider<Single<String>> token) {
    return new PinOnboardingUseCase(card, security, router, token);
  }

  /**
   * The arguments follow newInstance()'s order: repository, crypto service, registration service,
   * then the stream provider.
   */
  @Override
  public PinOnboardingUseCase get() {
    return newInstance(
        stateProvider.get(), analyticsProvider.get(), routerProvider.get(), tokenProvider.get());
  }
}
