package app.device2;

import a40.d_2;

import android.app.Application;
import android.app.KeyguardManager;

import app.preferences3.AppPreferences;

/**
 * Builds a new DeviceRepositoryImpl on every get() from the application, its KeyguardManager and
 * AppPreferences. Nothing is reused between calls.
 */
public final class LockScreenFactory implements d_2<DeviceRepositoryImpl> {
  public final f50.a_2<Application> applicationProvider;

  public final f50.a_2<KeyguardManager> keyguardProvider;

  public final f50.a_2<AppPreferences> policyProvider;

  public LockScreenFactory(f50.a_2<Application> applicationProvider,
      f50.a_2<KeyguardManager> keyguardProvider,
      f50.a_2<AppPreferences> policyProvider) {
    this.applicationProvider = applicationProvider;
    this.keyguardProvider = keyguardProvider;
    this.policyProvider = policyProvider;
  }

  public static LockScreenFactory create(f50.a_2<Application> applicationProvider,
      f50.a_2<KeyguardManager> keyguardProvider,
      f50.a_2<AppPreferences> policyProvider) {
    return new LockScreenFactory(applicationProvider, keyguardProvider, policyProvider);
  }

  /**
   * policy is the AppPreferences instance. The application, keyguard, preferences order must
   * follow the DeviceRepositoryImpl constructor.
   */
  public static DeviceRepositoryImpl newInstance(Application application,
      KeyguardManager keyguard, AppPreferences policy) {
    return new DeviceRepositoryImpl(application, keyguard, policy);
  }

  @Override
  public DeviceRepositoryImpl get() {
    return newInstance(applicationProvider.get(), keyguardProvider.get(), policyProvider.get());
  }
}
