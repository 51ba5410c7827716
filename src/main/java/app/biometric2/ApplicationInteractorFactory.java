/*
 * Dagger factory that builds a BiometricAuthManager from five injected providers. get() reads each
 * provider once, in field order, and passes the values by position to newInstance, which calls the
 * BiometricAuthManager constructor. create() is a static alternative to the constructor that takes
 * the providers in the same order.
 */
package app.biometric2;

import dagger.internal.Factory;

import android.app.Application;

import app.crypto.CryptoService;
import app.device3.DeviceRepository;
import app.login.domain.LoginCredentialsRepository;
import app.preferences3.AppPreferences;

import javax.inject.Provider;

public final class ApplicationInteractorFactory implements Factory<BiometricAuthManager> {
  public final Provider<Application> applicationProvider;

  public final Provider<CryptoService> sessionProvider;

  public final Provider<DeviceRepository> navigatorProvider;

  public final Provider<LoginCredentialsRepository> featureProvider;

  public final Provider<AppPreferences> storageProvider;

  public ApplicationInteractorFactory(Provider<Application> applicationProvider,
      Provider<CryptoService> sessionProvider, Provider<DeviceRepository> navigatorProvider,
      Provider<LoginCredentialsRepository> featureProvider,
      Provider<AppPreferences> storageProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
    this.navigatorProvider = navigatorProvider;
    this.featureProvider = featureProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public BiometricAuthManager get() {
    // Each call builds a new BiometricAuthManager. Values bind by position, not by field name:
    // Application, then CryptoService, DeviceRepository, LoginCredentialsRepository and
    // AppPreferences must stay in the order newInstance declares.
    return newInstance(applicationProvider.get(), sessionProvider.get(), navigatorProvider.get(), featureProvider.get(), storageProvider.get());
  }

  public static ApplicationInteractorFactory create(Provider<Application> applicationProvider,
      Provider<CryptoService> sessionProvider, Provider<DeviceRepository> navigatorProvider,
      Provider<LoginCredentialsRepository> featureProvider,
      Provider<AppPreferences> storageProvider) {
    return new ApplicationInteractorFactory(applicationProvider, sessionProvider, navigatorProvider, featureProvider, storageProvider);
  }

  /**
   * Static entry point that builds the manager from already resolved dependencies without going
   * through the providers; it does no null checks of its own.
   */
  public static BiometricAuthManager newInstance(Application application, CryptoService session,
      DeviceRepository navigator, LoginCredentialsRepository featureInteractor,
      AppPreferences storage) {
    return new BiometricAuthManager(application, session, navigator, featureInteractor, storage);
  }
}
