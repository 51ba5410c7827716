/*
 * Dagger factory that builds a PfmOnboardingRepository from a PfmOnboardingService, a
 * CustomerProfileRepository and AppPreferences, passed to its constructor in that order. Those
 * three providers are held in the fields repositoryProvider, mapperProvider and gatewayProvider
 * respectively. create only wraps the providers; get resolves each one on every call and hands the
 * values to newInstance, which callers can also use directly with values they already hold.
 */
package app.predefined.wiring;

import javax.inject.Provider;

import app.preferences3.AppPreferences;

import app.factories.core3.CustomerProfileRepository;

import dagger.internal.Factory;

public final class PredefinedPaymentRepositoryFactory implements Factory<PfmOnboardingRepository> {

  public final Provider<PfmOnboardingService> repositoryProvider;

  public final Provider<CustomerProfileRepository> mapperProvider;

  public final Provider<AppPreferences> gatewayProvider;

  public PredefinedPaymentRepositoryFactory(
      Provider<PfmOnboardingService> repositoryProvider,
      Provider<CustomerProfileRepository> mapperProvider,
      Provider<AppPreferences> gatewayProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
    this.gatewayProvider = gatewayProvider;
  }

  public static PredefinedPaymentRepositoryFactory create(
      Provider<PfmOnboardingService> repositoryProvider,
      Provider<CustomerProfileRepository> mapperProvider,
      Provider<AppPreferences> gatewayProvider) {
    return new PredefinedPaymentRepositoryFactory(repositoryProvider, mapperProvider,
        gatewayProvider);
  }

  public static PfmOnboardingRepository newInstance(PfmOnboardingService repository,
      CustomerProfileRepository mapper, AppPreferences gateway) {
    return new PfmOnboardingRepository(repository, mapper, gateway);
  }

  @Override
  public PfmOnboardingRepository get() {
    return newInstance(repositoryProvider.get(), mapperProvider.get(), gatewayProvider.get());
  }
}
