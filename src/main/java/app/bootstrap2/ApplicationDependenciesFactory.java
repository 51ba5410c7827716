/*
 * Produces a PaymentRequestShortcutManager on each get() from an Application, a
 * FlowExecutionSource of RootInteractor, an AnalyticsTracker, a ShortcutPublisher and a
 * DeviceRepository. The five providers are stored once. get() asks each provider for a value and
 * passes the values, in that order, through newInstance to the manager's constructor. Nothing is
 * kept between calls.
 */
package app.bootstrap2;

import dagger.internal.Factory;

import android.app.Application;

import app.flow2.FlowExecutionSource;

import app.root.RootInteractor;

import app.device3.DeviceRepository;

import analytics.AnalyticsTracker;

import app.shortcut.ShortcutPublisher;

import javax.inject.Provider;

public final class ApplicationDependenciesFactory implements Factory<PaymentRequestShortcutManager> {
  public final Provider<Application> application;

  public final Provider<FlowExecutionSource<RootInteractor>> sessionStore;

  /**
   * Field names do not follow the types here: settings holds the AnalyticsTracker provider,
   * tracker the ShortcutPublisher and analytics the DeviceRepository. The wiring is by position,
   * so reordering parameters needs care.
   */
  public final Provider<AnalyticsTracker> settings;

  public final Provider<ShortcutPublisher> tracker;

  public final Provider<DeviceRepository> analytics;

  public ApplicationDependenciesFactory(Provider<Application> application,
      Provider<FlowExecutionSource<RootInteractor>> sessionStore,
      Provider<AnalyticsTracker> settings, Provider<ShortcutPublisher> tracker,
      Provider<DeviceRepository> analytics) {
    this.application = application;
    this.sessionStore = sessionStore;
    this.settings = settings;
    this.tracker = tracker;
    this.analytics = analytics;
  }

  public static ApplicationDependenciesFactory create(Provider<Application> application,
      Provider<FlowExecutionSource<RootInteractor>> sessionStore,
      Provider<AnalyticsTracker> settings, Provider<ShortcutPublisher> tracker,
      Provider<DeviceRepository> analytics) {
    return new ApplicationDependenciesFactory(application, sessionStore, settings, tracker, analytics);
  }

   public static PaymentRequestShortcutManager newInstance(Application application,
      FlowExecutionSource<RootInteractor> sessionStore, AnalyticsTracker settings,
      ShortcutPublisher tracker, DeviceRepository analytics) {
    return new PaymentRequestShortcutManager(application, sessionStore, settings, tracker, analytics);
  }

  @Override
  public PaymentRequestShortcutManager get() {
    return newInstance(application.get(), sessionStore.get(), settings.get(), tracker.get(), analytics.get());
  }
}
