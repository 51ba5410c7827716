package app.device2;

import a40.d_2;

import android.app.Application;

import app.device3.ChannelConfigurator;

import app.device3.DeviceRepository;

/**
 * This builds a CallNotificationPresenter, not a session. Each get() constructs a new presenter
 * from the application, device repository and channel configurator.
 */
public final class AppSessionFactory implements d_2<CallNotificationPresenter> {
  public final f50.a_2<Application> applicationProvider;

  public final f50.a_2<DeviceRepository> sessionProvider;

  public final f50.a_2<ChannelConfigurator> settingsProvider;

  public AppSessionFactory(f50.a_2<Application> applicationProvider,
      f50.a_2<DeviceRepository> sessionProvider,
      f50.a_2<ChannelConfigurator> settingsProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
  }

  public static AppSessionFactory create(f50.a_2<Application> applicationProvider,
      f50.a_2<DeviceRepository> sessionProvider,
      f50.a_2<ChannelConfigurator> settingsProvider) {
    return new AppSessionFactory(applicationProvider, sessionProvider, settingsProvider);
  }

  /**
   * sessionProvider supplies the DeviceRepository and settingsProvider the ChannelConfigurator.
   * Keep this argument order in step with the presenter's constructor.
   */
  public static CallNotificationPresenter newInstance(Application application,
      DeviceRepository session, ChannelConfigurator settings) {
    return new CallNotificationPresenter(application, session, settings);
  }

  @Override
  public CallNotificationPresenter get() {
    return newInstance(applicationProvider.get(), sessionProvider.get(), settingsProvider.get());
  }
}
