package app.analytics2;

import android.app.Application;

import a40.d_2;

import f50.a_2;

public final class AppBindingFactory
    implements d_2<AdobeAnalyticsGateway> {
  public final a_2<Application> application;

  public AppBindingFactory(a_2<Application> application) {
    this.application = application;
  }

  public static AppBindingFactory create(a_2<Application> application) {
    return new AppBindingFactory(application);
  }

  public static AdobeAnalyticsGateway provide(Application application) {
    return new AdobeAnalyticsGateway(application);
  }

  @Override
  public AdobeAnalyticsGateway get() {
    // application is fetched anew and a new AdobeAnalyticsGateway is built on every call. Nothing
    // is cached here.
    return provide(application.get());
  }
}
