/*
 * Builds an AdobeAnalyticsGateway for Dagger: get resolves the Application provider and hands the
 * value to the static provide, which constructs a new gateway on every call, with nothing cached
 * here.
 */
package app.analytics2;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppBindingFactory
    implements Factory<AdobeAnalyticsGateway> {
  public final Provider<Application> application;

  public AppBindingFactory(Provider<Application> application) {
    this.application = application;
  }

  public static AppBindingFactory create(Provider<Application> application) {
    return new AppBindingFactory(application);
  }

  public static AdobeAnalyticsGateway provide(Application application) {
    return new AdobeAnalyticsGateway(application);
  }

  @Override
  public AdobeAnalyticsGateway get() {
    return provide(application.get());
  }
}
