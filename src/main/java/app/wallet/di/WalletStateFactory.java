/*
 * Produces a WalletRegistrationUseCase from a WalletRepository, a PushRepository, a
 * LanguageRepository and a DeviceRepository. The four providers are stored at construction. Each
 * get() resolves them in that order and passes the results to newInstance, which calls the use
 * case constructor, so every call returns a new use case.
 */
package app.wallet.di;

import dagger.internal.Factory;

import app.device3.DeviceRepository;

import app.factories.search.PushRepository;

import app.locale.LanguageRepository;

import app.wallet4.WalletRepository;

import javax.inject.Provider;

public final class WalletStateFactory implements Factory<WalletRegistrationUseCase> {
  public final Provider<WalletRepository> sessionProvider;

  /**
   * Supplies the PushRepository passed second.
   */
  public final Provider<PushRepository> settingsProvider;

  /**
   * Supplies the LanguageRepository passed third.
   */
  public final Provider<LanguageRepository> configProvider;

  /**
   * Supplies the DeviceRepository passed last.
   */
  public final Provider<DeviceRepository> repositoryProvider;

  public WalletStateFactory(Provider<WalletRepository> sessionProvider,
      Provider<PushRepository> settingsProvider, Provider<LanguageRepository> configProvider,
      Provider<DeviceRepository> repositoryProvider) {
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static WalletStateFactory create(Provider<WalletRepository> sessionProvider,
      Provider<PushRepository> settingsProvider, Provider<LanguageRepository> configProvider,
      Provider<DeviceRepository> repositoryProvider) {
    return new WalletStateFactory(sessionProvider, settingsProvider, configProvider, repositoryProvider);
  }

  /**
   * All four parameter types differ, so a wrong argument order is a compile error rather than a
   * silent mix-up.
   */
  public static WalletRegistrationUseCase newInstance(WalletRepository session,
      PushRepository settings, LanguageRepository config, DeviceRepository repository) {
    return new WalletRegistrationUseCase(session, settings, config, repository);
  }

  @Override
  public WalletRegistrationUseCase get() {
    return newInstance(sessionProvider.get(), settingsProvider.get(), configProvider.get(), repositoryProvider.get());
  }
}
