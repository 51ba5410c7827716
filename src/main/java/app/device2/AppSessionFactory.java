/*
 * Dagger factory for CallNotificationPresenter. create() wraps three providers, and each get()
 * pulls one Application, one DeviceRepository and one ChannelConfigurator and passes them through
 * newInstance to the presenter constructor. Nothing is cached here, so every get() yields a new
 * presenter.
 */
package app.device2;

import dagger.internal.Factory;

import android.app.Application;

import app.device3.ChannelConfigurator;

import app.device3.DeviceRepository;

public final class AppSessionFactory implements Factory<CallNotificationPresenter> {
  public final javax.inject.Provider<Application> applicationProvider;

  /**
   * Despite its name, sessionProvider supplies the DeviceRepository, which is the second
   * constructor argument.
   */
  public final javax.inject.Provider<DeviceRepository> sessionProvider;

  public final javax.inject.Provider<ChannelConfigurator> settingsProvider;

  public AppSessionFactory(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<DeviceRepository> sessionProvider,
      javax.inject.Provider<ChannelConfigurator> settingsProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
  }

  public static AppSessionFactory create(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<DeviceRepository> sessionProvider,
      javax.inject.Provider<ChannelConfigurator> settingsProvider) {
    return new AppSessionFactory(applicationProvider, sessionProvider, settingsProvider);
  }

  public static CallNotificationPresenter newInstance(Application application,
      DeviceRepository session, ChannelConfigurator settings) {
    return new CallNotificationPresenter(application, session, settings);
  }

  @Override
  public CallNotificationPresenter get() {
    // The order of the provider reads must match newInstance's parameters. The three types all
    // differ, so a swap would not compile.
    return newInstance(applicationProvider.get(), sessionProvider.get(), settingsProvider.get());
  }
}
