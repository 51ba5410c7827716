/*
 * Builds PinAuthRepository instances for dagger's Factory interface from a crypto service, a login
 * credentials repository and app preferences. The three providers are stored at construction. Each
 * get() call asks every provider for a value and passes them, in that order, to newInstance, which
 * calls the PinAuthRepository constructor.
 */
package app.auth.pin;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.crypto.CryptoService;

import app.login.domain.LoginCredentialsRepository;

import app.preferences3.AppPreferences;

public final class ComponentFactory implements Factory<PinAuthRepository> {
  public final Provider<CryptoService> cryptoServiceProvider;

  public final Provider<LoginCredentialsRepository> pinLoginRepositoryProvider;

  public final Provider<AppPreferences> sharedPreferencesStoreProvider;

  public ComponentFactory(Provider<CryptoService> cryptoServiceProvider,
      Provider<LoginCredentialsRepository> pinLoginRepositoryProvider,
      Provider<AppPreferences> sharedPreferencesStoreProvider) {
    this.cryptoServiceProvider = cryptoServiceProvider;
    this.pinLoginRepositoryProvider = pinLoginRepositoryProvider;
    this.sharedPreferencesStoreProvider = sharedPreferencesStoreProvider;
  }

  @Override
  public PinAuthRepository get() {
    // A new PinAuthRepository is built on every call. Whether the dependencies inside it are
    // shared between calls depends on the providers passed in.
    return newInstance(cryptoServiceProvider.get(), pinLoginRepositoryProvider.get(), sharedPreferencesStoreProvider.get());
  }

  public static ComponentFactory create(
      Provider<CryptoService> cryptoServiceProvider,
      Provider<LoginCredentialsRepository> pinLoginRepositoryProvider,
      Provider<AppPreferences> sharedPreferencesStoreProvider) {
    return new ComponentFactory(cryptoServiceProvider, pinLoginRepositoryProvider, sharedPreferencesStoreProvider);
  }

  public static PinAuthRepository newInstance(CryptoService cryptoService,
      LoginCredentialsRepository pinLoginRepository, AppPreferences sharedPreferencesStore) {
    return new PinAuthRepository(cryptoService, pinLoginRepository, sharedPreferencesStore);
  }
}
