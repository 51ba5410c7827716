package app.presentation;

import a40.d_2;

import com.belleto.mobile.business.push.restore.notauth.NotAuthRestorePushServiceInteractorImpl;

import app.device3.NotificationHandler;

import app.factories.search.PushRepository;

import app.push.restore.RouteProvider;

import f50.a_2;

import prilaren.PluginHost;

/**
 * Each get() reads all four providers and builds a new interactor. They are read in the order
 * PushRepository, NotificationHandler, RouteProvider, PluginHost.
 */
public final class NotAuthRestorePushServiceInteractorFactory implements d_2<NotAuthRestorePushServiceInteractorImpl> {
  public final a_2<PushRepository> pushRegistrationResultProvider;

  public final a_2<NotificationHandler> propertiesProvider;

  public final a_2<RouteProvider> notificationRegistrationRepositoryProvider;

  public final a_2<PluginHost> propertiesRepositoryProvider;

  public NotAuthRestorePushServiceInteractorFactory(
      a_2<PushRepository> pushRegistrationResultProvider,
      a_2<NotificationHandler> propertiesProvider,
      a_2<RouteProvider> notificationRegistrationRepositoryProvider,
      a_2<PluginHost> propertiesRepositoryProvider) {
    this.pushRegistrationResultProvider = pushRegistrationResultProvider;
    this.propertiesProvider = propertiesProvider;
    this.notificationRegistrationRepositoryProvider = notificationRegistrationRepositoryProvider;
    this.propertiesRepositoryProvider = propertiesRepositoryProvider;
  }

  @Override
  public NotAuthRestorePushServiceInteractorImpl get() {
    return newInstance(pushRegistrationResultProvider.get(), propertiesProvider.get(), notificationRegistrationRepositoryProvider.get(), propertiesRepositoryProvider.get());
  }

  public static NotAuthRestorePushServiceInteractorFactory create(
      a_2<PushRepository> pushRegistrationResultProvider,
      a_2<NotificationHandler> propertiesProvider,
      a_2<RouteProvider> notificationRegistrationRepositoryProvider,
      a_2<PluginHost> propertiesRepositoryProvider) {
    return new NotAuthRestorePushServiceInteractorFactory(pushRegistrationResultProvider, propertiesProvider, notificationRegistrationRepositoryProvider, propertiesRepositoryProvider);
  }

  /**
   * Arguments are positional and typed as PushRepository, NotificationHandler, RouteProvider,
   * PluginHost. Go by these types, not the parameter names, when wiring. All four types differ, so
   * the compiler rejects a swap.
   */
  public static NotAuthRestorePushServiceInteractorImpl newInstance(
      PushRepository pushRegistrationResultRepository, NotificationHandler properties,
      RouteProvider notificationRegistrationRepository, PluginHost propertiesRepository) {
    return new NotAuthRestorePushServiceInteractorImpl(pushRegistrationResultRepository, properties, notificationRegistrationRepository, propertiesRepository);
  }
}
