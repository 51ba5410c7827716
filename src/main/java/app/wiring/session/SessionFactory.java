/*
 * Builds ContactRouter objects for Dagger from five providers: a RouterInteractor, ViewDetails, a
 * ViewManager, the Application and a flow source for RootInteractor. The providers are only stored
 * at construction; get resolves all five in that order and passes them to newInstance, which calls
 * the ContactRouter constructor with the arguments unchanged. Callers that hold the objects can
 * call newInstance directly.
 */
package app.wiring.session;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.Application;

import app.common.ViewDetails;

import app.common.ViewManager;

import app.router.RouterInteractor;

import app.flow2.FlowExecutionSource;

import app.root.RootInteractor;

public final class SessionFactory implements Factory<ContactRouter> {
  public final Provider<RouterInteractor<?>> loggerProvider;

  public final Provider<ViewDetails> settingsProvider;

  public final Provider<ViewManager> preferencesProvider;

  public final Provider<Application> applicationProvider;

  /**
   * Supplies the RootInteractor flow source, the last constructor argument of ContactRouter.
   */
  public final Provider<FlowExecutionSource<RootInteractor>> eventBusProvider;

  public SessionFactory(
      Provider<RouterInteractor<?>> loggerProvider,
      Provider<ViewDetails> settingsProvider,
      Provider<ViewManager> preferencesProvider,
      Provider<Application> applicationProvider,
      Provider<FlowExecutionSource<RootInteractor>> eventBusProvider) {
    this.loggerProvider = loggerProvider;
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
    this.applicationProvider = applicationProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Same as the constructor but static; it returns a new factory on each call and resolves
   * nothing.
   */
  public static SessionFactory create(
      Provider<RouterInteractor<?>> loggerProvider,
      Provider<ViewDetails> settingsProvider,
      Provider<ViewManager> preferencesProvider,
      Provider<Application> applicationProvider,
      Provider<FlowExecutionSource<RootInteractor>> eventBusProvider) {
    return new SessionFactory(
        loggerProvider,
        settingsProvider,
        preferencesProvider,
        applicationProvider,
        eventBusProvider);
  }

  public static ContactRouter newInstance(
      RouterInteractor<?> routerInteractor,
      ViewDetails viewDetails,
      ViewManager viewManager,
      Application application,
      FlowExecutionSource<RootInteractor> flowExecutionSource) {
    return new ContactRouter(
        routerInteractor,
        viewDetails,
        viewManager,
        application,
        flowExecutionSource);
  }

  @Override
  public ContactRouter get() {
    // Resolves every provider again on each call and builds a new router, so no router is reused
    // between calls.
    return newInstance(
        loggerProvider.get(),
        settingsProvider.get(),
        preferencesProvider.get(),
        applicationProvider.get(),
        eventBusProvider.get());
  }
}
