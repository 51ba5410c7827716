/*
 * Dagger factory that assembles a LaunchAppInteractorImpl from five dependencies: a
 * DeviceRepository, a NotificationHandler, a LifecycleSource, an ActionView and NotificationData.
 * get() resolves the providers in declaration order and hands the results by position to
 * newInstance, which invokes the constructor.
 */
package app.launch;

import dagger.internal.Factory;

import app.device3.DeviceRepository;
import app.device3.LifecycleSource;
import app.device3.NotificationData;
import app.device3.NotificationHandler;

import com.belleto.mobile.business.launch.LaunchAppInteractorImpl;

import javax.inject.Provider;

public final class LaunchAppInteractorFactory implements Factory<LaunchAppInteractorImpl> {
  public final Provider<DeviceRepository> configProvider;

  public final Provider<NotificationHandler> sessionProvider;

  public final Provider<LifecycleSource> authProvider;

  /**
   * Provides the ActionView that newInstance receives as factory, its fourth argument.
   */
  public final Provider<ActionView> cardsProvider;

  public final Provider<NotificationData> notificationProvider;

  public LaunchAppInteractorFactory(Provider<DeviceRepository> configProvider,
      Provider<NotificationHandler> sessionProvider, Provider<LifecycleSource> authProvider,
      Provider<ActionView> cardsProvider, Provider<NotificationData> notificationProvider) {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.authProvider = authProvider;
    this.cardsProvider = cardsProvider;
    this.notificationProvider = notificationProvider;
  }

  @Override
  public LaunchAppInteractorImpl get() {
    // Values bind to newInstance by position. The DeviceRepository becomes navigator, the
    // NotificationHandler receiver, the LifecycleSource lifecycle, the ActionView factory and the
    // NotificationData notification.
    return newInstance(configProvider.get(), sessionProvider.get(), authProvider.get(), cardsProvider.get(), notificationProvider.get());
  }

  public static LaunchAppInteractorFactory create(Provider<DeviceRepository> configProvider,
      Provider<NotificationHandler> sessionProvider, Provider<LifecycleSource> authProvider,
      Provider<ActionView> cardsProvider, Provider<NotificationData> notificationProvider) {
    return new LaunchAppInteractorFactory(configProvider, sessionProvider, authProvider, cardsProvider, notificationProvider);
  }

  /**
   * Each call constructs a new interactor, and no argument is null-checked here.
   */
  public static LaunchAppInteractorImpl newInstance(DeviceRepository navigator,
      NotificationHandler receiver, LifecycleSource lifecycle, ActionView factory,
      NotificationData notification) {
    return new LaunchAppInteractorImpl(navigator, receiver, lifecycle, factory, notification);
  }
}
