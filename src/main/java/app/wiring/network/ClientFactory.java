/*
 * Builds TopOffersRouter objects for Dagger from five providers covering the root flow source, the
 * Application, an ActivityExecutor, a RouterInteractor and a ViewManager. The factory only stores
 * the providers; get resolves all five in field order and passes them to newInstance, which calls
 * the TopOffersRouter constructor. Callers that already hold the objects can call newInstance
 * directly and skip the providers.
 */
package app.wiring.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.Application;

import app.common.ViewManager;

import app.flow2.FlowExecutionSource;

import app.root.RootInteractor;

import app.device2.ActivityExecutor;

import app.router.RouterInteractor;

public final class ClientFactory implements Factory<TopOffersRouter> {
  /**
   * Typed to flow sources of RootInteractor specifically, so only a source of that type fits; it
   * becomes the first argument of TopOffersRouter.
   */
  public final Provider<FlowExecutionSource<RootInteractor>> configProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<ActivityExecutor> settingsProvider;

  public final Provider<RouterInteractor<?>> loggerProvider;

  public final Provider<ViewManager> preferencesProvider;

  /**
   * Stores the providers without calling them; resolution waits until get.
   */
  public ClientFactory(
      Provider<FlowExecutionSource<RootInteractor>> configProvider,
      Provider<Application> applicationProvider,
      Provider<ActivityExecutor> settingsProvider,
      Provider<RouterInteractor<?>> loggerProvider,
      Provider<ViewManager> preferencesProvider) {
    this.configProvider = configProvider;
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
    this.loggerProvider = loggerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static ClientFactory create(
      Provider<FlowExecutionSource<RootInteractor>> configProvider,
      Provider<Application> applicationProvider,
      Provider<ActivityExecutor> settingsProvider,
      Provider<RouterInteractor<?>> loggerProvider,
      Provider<ViewManager> preferencesProvider) {
    return new ClientFactory(
        configProvider,
        applicationProvider,
        settingsProvider,
        loggerProvider,
        preferencesProvider);
  }

  public static TopOffersRouter newInstance(
      FlowExecutionSource<RootInteractor> flowExecutionSource,
      Application application,
      ActivityExecutor activityExecutor,
      RouterInteractor<?> routerInteractor,
      ViewManager viewManager) {
    return new TopOffersRouter(
        flowExecutionSource,
        application,
        activityExecutor,
        routerInteractor,
        viewManager);
  }

  @Override
  public TopOffersRouter get() {
    // Every call resolves all five providers again and builds a new router, so the factory keeps
    // no router between calls.
    return newInstance(
        configProvider.get(),
        applicationProvider.get(),
        settingsProvider.get(),
        loggerProvider.get(),
        preferencesProvider.get());
  }
}
