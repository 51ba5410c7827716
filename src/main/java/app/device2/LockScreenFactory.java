/*
 * Dagger factory that, despite its own name, produces DeviceRepositoryImpl. Each get() reads the
 * Application, KeyguardManager and AppPreferences providers and builds a new repository from them
 * through newInstance. The KeyguardManager arrives as its own provider rather than being obtained
 * from the Application here.
 */
package app.device2;

import dagger.internal.Factory;

import android.app.Application;
import android.app.KeyguardManager;

import app.preferences3.AppPreferences;

public final class LockScreenFactory implements Factory<DeviceRepositoryImpl> {
  public final javax.inject.Provider<Application> applicationProvider;

  public final javax.inject.Provider<KeyguardManager> keyguardProvider;

  /**
   * policyProvider supplies the AppPreferences, which is the third constructor argument.
   */
  public final javax.inject.Provider<AppPreferences> policyProvider;

  public LockScreenFactory(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<KeyguardManager> keyguardProvider,
      javax.inject.Provider<AppPreferences> policyProvider) {
    this.applicationProvider = applicationProvider;
    this.keyguardProvider = keyguardProvider;
    this.policyProvider = policyProvider;
  }

  public static LockScreenFactory create(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<KeyguardManager> keyguardProvider,
      javax.inject.Provider<AppPreferences> policyProvider) {
    return new LockScreenFactory(applicationProvider, keyguardProvider, policyProvider);
  }

  public static DeviceRepositoryImpl newInstance(Application application,
      KeyguardManager keyguard, AppPreferences policy) {
    return new DeviceRepositoryImpl(application, keyguard, policy);
  }

  @Override
  public DeviceRepositoryImpl get() {
    // Every call builds a new DeviceRepositoryImpl, so any sharing of one instance has to come
    // from whatever wraps this factory.
    return newInstance(applicationProvider.get(), keyguardProvider.get(), policyProvider.get());
  }
}
