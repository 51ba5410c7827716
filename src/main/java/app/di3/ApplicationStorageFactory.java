/*
 * Dagger factory that obtains an ApplicationStorage on each get() by passing the Application from
 * applicationProvider to AppProviders.provideAppComponentHost. create() only wraps the provider.
 */
package app.di3;

import dagger.internal.Factory;

import android.app.Application;

import app.plugin.di.ApplicationStorage;

public final class ApplicationStorageFactory implements Factory<ApplicationStorage> {
  public final javax.inject.Provider<Application> applicationProvider;

  public ApplicationStorageFactory(javax.inject.Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationStorageFactory create(javax.inject.Provider<Application> applicationProvider) {
    return new ApplicationStorageFactory(applicationProvider);
  }

  public static ApplicationStorage newInstance(Application application) {
    // A null from provideAppComponentHost raises NullPointerException here rather than reaching
    // the injection site.
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppProviders.provideAppComponentHost(application));
  }

  @Override
  public ApplicationStorage get() {
    return newInstance(applicationProvider.get());
  }
}
