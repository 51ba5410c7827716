/*
 * Dagger factory that builds a new MeaTokenPlatformImpl from the Application supplied by its
 * provider each time get() is called. create and newInstance offer the same construction
 * statically.
 */
package app.wallet3;

import dagger.internal.Factory;

import android.app.Application;

import javax.inject.Provider;

public final class ApplicationContextFactory implements Factory<MeaTokenPlatformImpl> {
  public final Provider<Application> applicationProvider;

  public ApplicationContextFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MeaTokenPlatformImpl get() {
    return newInstance(applicationProvider.get());
  }

  public static ApplicationContextFactory create(Provider<Application> applicationProvider) {
    return new ApplicationContextFactory(applicationProvider);
  }

  public static MeaTokenPlatformImpl newInstance(Application application) {
    return new MeaTokenPlatformImpl(application);
  }
}
