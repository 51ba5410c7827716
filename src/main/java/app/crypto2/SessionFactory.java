/*
 * Constructs KeystoreCrypto objects from the Application, a DeviceRepository and a
 * FirebaseAnalyticsTracker. get() reads the three providers left to right, and newInstance
 * forwards the values to the constructor in the same order, producing a new object on every call.
 */
package app.crypto2;

import dagger.internal.Factory;

import android.app.Application;

import app.device3.DeviceRepository;

import app.di.firebase.FirebaseAnalyticsTracker;

import javax.inject.Provider;

public final class SessionFactory implements Factory<KeystoreCrypto> {
  public final Provider<Application> applicationProvider;

  public final Provider<DeviceRepository> storageProvider;

  public final Provider<FirebaseAnalyticsTracker> tokenProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs. A
   * failure in any provider therefore surfaces at get(), not here.
   */
  public SessionFactory(Provider<Application> application, Provider<DeviceRepository> storage,
      Provider<FirebaseAnalyticsTracker> token) {
    this.applicationProvider = application;
    this.storageProvider = storage;
    this.tokenProvider = token;
  }

  public static SessionFactory create(Provider<Application> application,
      Provider<DeviceRepository> storage, Provider<FirebaseAnalyticsTracker> token) {
    return new SessionFactory(application, storage, token);
  }

  public static KeystoreCrypto newInstance(Application application, DeviceRepository storage,
      FirebaseAnalyticsTracker token) {
    return new KeystoreCrypto(application, storage, token);
  }

  @Override
  public KeystoreCrypto get() {
    return newInstance(applicationProvider.get(), storageProvider.get(), tokenProvider.get());
  }
}
