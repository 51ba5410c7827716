package app.crypto2;

import a40.d_2;

import android.app.Application;

import app.device3.DeviceRepository;

import app.di.firebase.FirebaseAnalyticsTracker;

import f50.a_2;

/**
 * Creates a new KeystoreCrypto on each get(). The application, device repository and analytics
 * tracker are fetched from their providers on every call.
 */
public final class SessionFactory implements d_2<KeystoreCrypto> {
  public final a_2<Application> applicationProvider;

  public final a_2<DeviceRepository> storageProvider;

  public final a_2<FirebaseAnalyticsTracker> tokenProvider;

  public SessionFactory(a_2<Application> application, a_2<DeviceRepository> storage,
      a_2<FirebaseAnalyticsTracker> token) {
    this.applicationProvider = application;
    this.storageProvider = storage;
    this.tokenProvider = token;
  }

  public static SessionFactory create(a_2<Application> application,
      a_2<DeviceRepository> storage, a_2<FirebaseAnalyticsTracker> token) {
    return new SessionFactory(application, storage, token);
  }

  public static KeystoreCrypto newInstance(Application application, DeviceRepository storage,
      FirebaseAnalyticsTracker token) {
    return new KeystoreCrypto(application, storage, token);
  }

  @Override
  public KeystoreCrypto get() {
    // If any provider throws, the call aborts before KeystoreCrypto is constructed.
    return newInstance(applicationProvider.get(), storageProvider.get(), tokenProvider.get());
  }
}
