/*
 * Produces AppDataClearer instances for Dagger. get reads a Set of b_2, a DeviceRepository, a
 * FirebaseAnalyticsTracker and a LanguageRepository from four providers. It passes them in that
 * order to newInstance, which calls the AppDataClearer constructor.
 */
package app.device3;

import dagger.internal.Factory;

import app.di.firebase.FirebaseAnalyticsTracker;
import app.locale.LanguageRepository;

import b40.b_2;

import javax.inject.Provider;

import java.util.Set;

public final class InterceptorChainFactory implements Factory<AppDataClearer> {
  /**
   * The whole Set is a single constructor argument; the factory does not inspect it, so an empty
   * set reaches AppDataClearer as is.
   */
  public final Provider<Set<b_2>> pluginsProvider;

  public final Provider<DeviceRepository> configProvider;

  public final Provider<FirebaseAnalyticsTracker> sessionProvider;

  public final Provider<LanguageRepository> storageProvider;

  public InterceptorChainFactory(Provider<Set<b_2>> pluginsProvider,
      Provider<DeviceRepository> configProvider,
      Provider<FirebaseAnalyticsTracker> sessionProvider,
      Provider<LanguageRepository> storageProvider) {
    this.pluginsProvider = pluginsProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.storageProvider = storageProvider;
  }

  public static InterceptorChainFactory create(Provider<Set<b_2>> pluginsProvider,
      Provider<DeviceRepository> configProvider,
      Provider<FirebaseAnalyticsTracker> sessionProvider,
      Provider<LanguageRepository> storageProvider) {
    return new InterceptorChainFactory(pluginsProvider, configProvider, sessionProvider, storageProvider);
  }

  public static AppDataClearer newInstance(Set<b_2> plugins, DeviceRepository config,
      FirebaseAnalyticsTracker session, LanguageRepository storage) {
    return new AppDataClearer(plugins, config, session, storage);
  }

  @Override
  public AppDataClearer get() {
    // Arguments are read left to right, matching newInstance's parameter order; a failing provider
    // aborts the call before the later ones run.
    return newInstance(pluginsProvider.get(), configProvider.get(), sessionProvider.get(), storageProvider.get());
  }
}
