package app.di3;

import a40.d_2;

import android.app.Application;

import app.plugin.di.ApplicationStorage;

/**
 * ApplicationStorage comes from AppProviders.provideAppComponentHost. This factory adds no
 * caching, so every get() calls that method again.
 */
public final class ApplicationStorageFactory implements d_2<ApplicationStorage> {
  public final f50.a_2<Application> applicationProvider;

  public ApplicationStorageFactory(f50.a_2<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationStorageFactory create(f50.a_2<Application> applicationProvider) {
    return new ApplicationStorageFactory(applicationProvider);
  }

  public static ApplicationStorage newInstance(Application application) {
    return a40.h_2.d(AppProviders.provideAppComponentHost(application));
  }

  @Override
  public ApplicationStorage get() {
    return newInstance(applicationProvider.get());
  }
}
