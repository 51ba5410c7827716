package app.auth.pin;

import a40.d_2;

import f50.a_2;

import app.crypto.CryptoService;

import app.login.domain.LoginCredentialsRepository;

import app.preferences3.AppPreferences;

/**
 * Produces a PinAuthRepository rather than anything named after the class. On every get() it reads
 * the crypto service, the login credentials repository and the app preferences, in that order.
 */
public final class ComponentFactory implements d_2<PinAuthRepository> {
  public final a_2<CryptoService> cryptoServiceProvider;

  public final a_2<LoginCredentialsRepository> pinLoginRepositoryProvider;

  public final a_2<AppPreferences> sharedPreferencesStoreProvider;

  public ComponentFactory(a_2<CryptoService> cryptoServiceProvider,
      a_2<LoginCredentialsRepository> pinLoginRepositoryProvider,
      a_2<AppPreferences> sharedPreferencesStoreProvider) {
    this.cryptoServiceProvider = cryptoServiceProvider;
    this.pinLoginRepositoryProvider = pinLoginRepositoryProvider;
    this.sharedPreferencesStoreProvider = sharedPreferencesStoreProvider;
  }

  @Override
  public PinAuthRepository get() {
    return newInstance(cryptoServiceProvider.get(), pinLoginRepositoryProvider.get(), sharedPreferencesStoreProvider.get());
  }

  public static ComponentFactory create(
      a_2<CryptoService> cryptoServiceProvider,
      a_2<LoginCredentialsRepository> pinLoginRepositoryProvider,
      a_2<AppPreferences> sharedPreferencesStoreProvider) {
    return new ComponentFactory(cryptoServiceProvider, pinLoginRepositoryProvider, sharedPreferencesStoreProvider);
  }

  public static PinAuthRepository newInstance(CryptoService cryptoService,
      LoginCredentialsRepository pinLoginRepository, AppPreferences sharedPreferencesStore) {
    return new PinAuthRepository(cryptoService, pinLoginRepository, sharedPreferencesStore);
  }
}
