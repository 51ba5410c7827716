/*
 * Builds a NearbyMessageRepository from a Moshi instance, the Application and an ActivityExecutor.
 * Each of the three comes from its own Provider. The static newInstance holds the single
 * constructor call, so callers that already have the three values can use it directly. get()
 * routes through it after reading every provider.
 */
package app.di.application;

import dagger.internal.Factory;

import android.app.Application;

import com.squareup.moshi.Moshi;

import app.device2.ActivityExecutor;

import javax.inject.Provider;

/**
 * A {@link Factory} for generating instances of {@link NearbyMessageRepository}.
 */
public final class AppModuleFactory implements Factory<NearbyMessageRepository> {
  public final Provider<Moshi> moshiProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<ActivityExecutor> configProvider;

  public AppModuleFactory(Provider<Moshi> moshiProvider, Provider<Application> applicationProvider,
      Provider<ActivityExecutor> configProvider) {
    this.moshiProvider = moshiProvider;
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
  }

  public static AppModuleFactory create(Provider<Moshi> moshiProvider,
      Provider<Application> applicationProvider, Provider<ActivityExecutor> configProvider) {
    return new AppModuleFactory(moshiProvider, applicationProvider, configProvider);
  }

  public static NearbyMessageRepository newInstance(Moshi moshi, Application application,
      ActivityExecutor config) {
    return new NearbyMessageRepository(moshi, application, config);
  }

  @Override
  public NearbyMessageRepository get() {
    // Providers are read in constructor order: Moshi, Application, executor. Each call builds a
    // new repository, so any sharing of instances has to come from the providers.
    return newInstance(moshiProvider.get(), applicationProvider.get(), configProvider.get());
  }
}
