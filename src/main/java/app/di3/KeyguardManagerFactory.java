/*
 * Dagger factory that supplies a KeyguardManager on every get() by giving the Application from
 * applicationProvider to AppProviders.provideKeyguardManager.
 */
package app.di3;

import dagger.internal.Factory;

import android.app.Application;
import android.app.KeyguardManager;

public final class KeyguardManagerFactory implements Factory<KeyguardManager> {
  public final javax.inject.Provider<Application> applicationProvider;

  public KeyguardManagerFactory(javax.inject.Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static KeyguardManagerFactory create(javax.inject.Provider<Application> applicationProvider) {
    return new KeyguardManagerFactory(applicationProvider);
  }

  public static KeyguardManager newInstance(Application application) {
    // A null from the provider method becomes a NullPointerException here, so this factory never
    // hands out null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppProviders.provideKeyguardManager(application));
  }

  @Override
  public KeyguardManager get() {
    return newInstance(applicationProvider.get());
  }
}
