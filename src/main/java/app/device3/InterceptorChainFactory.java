package app.device3;

import a40.d_2;

import app.di.firebase.FirebaseAnalyticsTracker;
import app.locale.LanguageRepository;

import b40.b_2;

import f50.a_2;

import java.util.Set;

/**
 * Despite the class name, get builds a new AppDataClearer on each call from the plugin set and
 * three repositories.
 */
public final class InterceptorChainFactory implements d_2<AppDataClearer> {
  public final a_2<Set<b_2>> pluginsProvider;

  public final a_2<DeviceRepository> configProvider;

  public final a_2<FirebaseAnalyticsTracker> sessionProvider;

  public final a_2<LanguageRepository> storageProvider;

  public InterceptorChainFactory(a_2<Set<b_2>> pluginsProvider,
      a_2<DeviceRepository> configProvider,
      a_2<FirebaseAnalyticsTracker> sessionProvider,
      a_2<LanguageRepository> storageProvider) {
    this.pluginsProvider = pluginsProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.storageProvider = storageProvider;
  }

  public static InterceptorChainFactory create(a_2<Set<b_2>> pluginsProvider,
      a_2<DeviceRepository> configProvider,
      a_2<FirebaseAnalyticsTracker> sessionProvider,
      a_2<LanguageRepository> storageProvider) {
    return new InterceptorChainFactory(pluginsProvider, configProvider, sessionProvider, storageProvider);
  }

  public static AppDataClearer newInstance(Set<b_2> plugins, DeviceRepository config,
      FirebaseAnalyticsTracker session, LanguageRepository storage) {
    return new AppDataClearer(plugins, config, session, storage);
  }

  @Override
  public AppDataClearer get() {
    // Each provider is read once, left to right, matching the parameter order of the
    // AppDataClearer constructor.
    return newInstance(pluginsProvider.get(), configProvider.get(), sessionProvider.get(), storageProvider.get());
  }
}
