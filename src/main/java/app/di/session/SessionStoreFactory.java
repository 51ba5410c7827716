/*
 * Assembles ForceUpdateRouter objects from the Android Application, a RouterInteractor of any type
 * argument, ViewDetails and a ViewManager. The constructor and create() only record the four
 * providers. Each get() resolves them in that order and hands them to newInstance(), which
 * constructs a new router.
 */
package app.di.session;

import android.app.Application;

import dagger.internal.Factory;

import app.router.RouterInteractor;

import app.common.ViewDetails;

import app.common.ViewManager;

import javax.inject.Provider;

public final class SessionStoreFactory implements Factory<ForceUpdateRouter> {
  /**
   * The Application is the process-wide Android context, so the router receives a context that
   * outlives any single screen.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<RouterInteractor<?>> secondProvider;

  public final Provider<ViewDetails> thirdProvider;

  public final Provider<ViewManager> fourthProvider;

  public SessionStoreFactory(Provider<Application> applicationProvider,
      Provider<RouterInteractor<?>> secondProvider, Provider<ViewDetails> thirdProvider,
      Provider<ViewManager> fourthProvider) {
    this.applicationProvider = applicationProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static SessionStoreFactory create(Provider<Application> applicationProvider,
      Provider<RouterInteractor<?>> secondProvider, Provider<ViewDetails> thirdProvider,
      Provider<ViewManager> fourthProvider) {
    return new SessionStoreFactory(applicationProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static ForceUpdateRouter newInstance(Application application,
      RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
    return new ForceUpdateRouter(application, routerInteractor, viewDetails, viewManager);
  }

  @Override
  public ForceUpdateRouter get() {
    // A failure in any provider stops the remaining ones from being asked, and no router is
    // returned.
    return newInstance(applicationProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
