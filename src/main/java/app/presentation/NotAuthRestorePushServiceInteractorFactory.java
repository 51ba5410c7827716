/*
 * Creates NotAuthRestorePushServiceInteractorImpl objects for dagger's Factory interface. It holds
 * providers for a PushRepository, a NotificationHandler, a RouteProvider and a PluginHost. get()
 * draws one value from each and passes them to newInstance, whose parameter order matches the
 * constructor. Match providers by their type parameter, not their names: propertiesProvider
 * carries the NotificationHandler and propertiesRepositoryProvider the PluginHost.
 */
package app.presentation;

import dagger.internal.Factory;

import com.belleto.mobile.business.push.restore.notauth.NotAuthRestorePushServiceInteractorImpl;

import app.device3.NotificationHandler;

import app.factories.search.PushRepository;

import app.push.restore.RouteProvider;

import javax.inject.Provider;

import prilaren.PluginHost;

public final class NotAuthRestorePushServiceInteractorFactory implements Factory<NotAuthRestorePushServiceInteractorImpl> {
  public final Provider<PushRepository> pushRegistrationResultProvider;

  public final Provider<NotificationHandler> propertiesProvider;

  public final Provider<RouteProvider> notificationRegistrationRepositoryProvider;

  public final Provider<PluginHost> propertiesRepositoryProvider;

  public NotAuthRestorePushServiceInteractorFactory(
      Provider<PushRepository> pushRegistrationResultProvider,
      Provider<NotificationHandler> propertiesProvider,
      Provider<RouteProvider> notificationRegistrationRepositoryProvider,
      Provider<PluginHost> propertiesRepositoryProvider) {
    this.pushRegistrationResultProvider = pushRegistrationResultProvider;
    this.propertiesProvider = propertiesProvider;
    this.notificationRegistrationRepositoryProvider = notificationRegistrationRepositoryProvider;
    this.propertiesRepositoryProvider = propertiesRepositoryProvider;
  }

  @Override
  public NotAuthRestorePushServiceInteractorImpl get() {
    // Java evaluates these arguments left to right, so the providers are queried in field order,
    // pushRegistrationResultProvider first. Any side effects of the providers' get() calls
    // therefore run in that order.
    return newInstance(pushRegistrationResultProvider.get(), propertiesProvider.get(), notificationRegistrationRepositoryProvider.get(), propertiesRepositoryProvider.get());
  }

  public static NotAuthRestorePushServiceInteractorFactory create(
      Provider<PushRepository> pushRegistrationResultProvider,
      Provider<NotificationHandler> propertiesProvider,
      Provider<RouteProvider> notificationRegistrationRepositoryProvider,
      Provider<PluginHost> propertiesRepositoryProvider) {
    return new NotAuthRestorePushServiceInteractorFactory(pushRegistrationResultProvider, propertiesProvider, notificationRegistrationRepositoryProvider, propertiesRepositoryProvider);
  }

  /**
   * Takes four already built dependencies, so it can be used without any providers.
   */
  public static NotAuthRestorePushServiceInteractorImpl newInstance(
      PushRepository pushRegistrationResultRepository, NotificationHandler properties,
      RouteProvider notificationRegistrationRepository, PluginHost propertiesRepository) {
    return new NotAuthRestorePushServiceInteractorImpl(pushRegistrationResultRepository, properties, notificationRegistrationRepository, propertiesRepository);
  }
}
