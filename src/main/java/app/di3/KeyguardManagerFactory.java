package app.di3;

import a40.d_2;

import android.app.Application;
import android.app.KeyguardManager;

/**
 * KeyguardManager is obtained via AppProviders.provideKeyguardManager from the Application. No
 * instance is kept, so each get() repeats the call.
 */
public final class KeyguardManagerFactory implements d_2<KeyguardManager> {
  public final f50.a_2<Application> applicationProvider;

  public KeyguardManagerFactory(f50.a_2<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static KeyguardManagerFactory create(f50.a_2<Application> applicationProvider) {
    return new KeyguardManagerFactory(applicationProvider);
  }

  public static KeyguardManager newInstance(Application application) {
    return a40.h_2.d(AppProviders.provideKeyguardManager(application));
  }

  @Override
  public KeyguardManager get() {
    return newInstance(applicationProvider.get());
  }
}
