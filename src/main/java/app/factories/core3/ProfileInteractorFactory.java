/*
 * Dagger factory for MobileAppActivator, combining a RegistrationService, a PushRepository and a
 * DeviceRepository. The constructor and create only keep the three providers. get resolves them
 * left to right and newInstance forwards the values by position, so the MobileAppActivator
 * constructor order must match config, profile, settings.
 */
package app.factories.core3;

import dagger.internal.Factory;

import app.device3.DeviceRepository;

import app.factories.search.PushRepository;

import javax.inject.Provider;

import registration.RegistrationService;

public final class ProfileInteractorFactory implements Factory<MobileAppActivator> {
  public final Provider<RegistrationService> configProvider;

  public final Provider<PushRepository> profileProvider;

  public final Provider<DeviceRepository> settingsProvider;

  public ProfileInteractorFactory(Provider<RegistrationService> configProvider,
      Provider<PushRepository> profileProvider, Provider<DeviceRepository> settingsProvider) {
    this.configProvider = configProvider;
    this.profileProvider = profileProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ProfileInteractorFactory create(Provider<RegistrationService> configProvider,
      Provider<PushRepository> profileProvider, Provider<DeviceRepository> settingsProvider) {
    return new ProfileInteractorFactory(configProvider, profileProvider, settingsProvider);
  }

  public static MobileAppActivator newInstance(RegistrationService config, PushRepository profile,
      DeviceRepository settings) {
    return new MobileAppActivator(config, profile, settings);
  }

  /**
   * Resolves all three providers on every call and returns a new activator. If a provider throws,
   * construction stops before the later providers are asked.
   */
  @Override
  public MobileAppActivator get() {
    return newInstance(configProvider.get(), profileProvider.get(), settingsProvider.get());
  }
}
