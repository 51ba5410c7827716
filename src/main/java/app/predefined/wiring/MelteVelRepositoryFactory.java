package app.predefined.wiring;

import f50.a_2;

import app.preferences3.AppPreferences;

import app.factories.core3.CustomerProfileRepository;

import a40.d_2;

/**
 * Produces PfmOnboardingRepository; the field names do not match their types, so keep the order
 * service, CustomerProfileRepository, AppPreferences as the constructor expects.
 */
public final class MelteVelRepositoryFactory implements d_2<PfmOnboardingRepository> {

  public final a_2<PfmOnboardingService> repositoryProvider;

  public final a_2<CustomerProfileRepository> mapperProvider;

  public final a_2<AppPreferences> gatewayProvider;

  public MelteVelRepositoryFactory(
      a_2<PfmOnboardingService> repositoryProvider,
      a_2<CustomerProfileRepository> mapperProvider,
      a_2<AppPreferences> gatewayProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
    this.gatewayProvider = gatewayProvider;
  }

  public static MelteVelRepositoryFactory create(
      a_2<PfmOnboardingService> repositoryProvider,
      a_2<CustomerProfileRepository> mapperProvider,
      a_2<AppPreferences> gatewayProvider) {
    return new MelteVelRepositoryFactory(repositoryProvider, mapperProvider,
        gatewayProvider);
  }

  public static PfmOnboardingRepository newInstance(PfmOnboardingService repository,
      CustomerProfileRepository mapper, AppPreferences gateway) {
    return new PfmOnboardingRepository(repository, mapper, gateway);
  }

  /**
   * Calls get() on all three providers on every call, in constructor argument order.
   */
  @Override
  public PfmOnboardingRepository get() {
    return newInstance(repositoryProvider.get(), mapperProvider.get(), gatewayProvider.get());
  }
}
