/*
 * Builds a HeadersInterceptorLogic from a DeviceRepository, a LanguageRepository and a
 * FirebaseAnalyticsTracker. get() resolves the three providers in that order, and newInstance
 * constructs a new object from them on each call.
 */
package network;

import dagger.internal.Factory;

import app.device3.DeviceRepository;

import app.di.firebase.FirebaseAnalyticsTracker;

import app.locale.LanguageRepository;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<HeadersInterceptorLogic> {
  /**
   * Supplies the DeviceRepository passed first.
   */
  public final Provider<DeviceRepository> clientProvider;

  /**
   * Supplies the LanguageRepository passed second.
   */
  public final Provider<LanguageRepository> converterProvider;

  /**
   * Supplies the FirebaseAnalyticsTracker passed last.
   */
  public final Provider<FirebaseAnalyticsTracker> configProvider;

  public ServiceFactory(Provider<DeviceRepository> clientProvider,
      Provider<LanguageRepository> converterProvider,
      Provider<FirebaseAnalyticsTracker> configProvider) {
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
    this.configProvider = configProvider;
  }

  public static ServiceFactory create(Provider<DeviceRepository> clientProvider,
      Provider<LanguageRepository> converterProvider,
      Provider<FirebaseAnalyticsTracker> configProvider) {
    return new ServiceFactory(clientProvider, converterProvider, configProvider);
  }

  /**
   * Callable with plain values; get() uses it as well, so both paths construct the object the same
   * way.
   */
  public static HeadersInterceptorLogic newInstance(DeviceRepository client,
      LanguageRepository converter, FirebaseAnalyticsTracker config) {
    return new HeadersInterceptorLogic(client, converter, config);
  }

  @Override
  public HeadersInterceptorLogic get() {
    return newInstance(clientProvider.get(), converterProvider.get(), configProvider.get());
  }
}
