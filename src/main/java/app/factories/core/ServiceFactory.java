/*
 * Produces NavigationRouterImpl objects from five suppliers: a LockScreenClient, a String, a
 * RouterInteractor, ViewDetails and a ViewManager. get() reads each supplier once, in that order,
 * and forwards the values to newInstance. Its argument order matches the router constructor one
 * for one.
 */
package app.factories.core;

import dagger.internal.Factory;

import app.common.ViewDetails;
import app.common.ViewManager;

import javax.inject.Provider;

import lockscreen.LockScreenClient;

import app.router.RouterInteractor;

public final class ServiceFactory implements Factory<NavigationRouterImpl> {
  public final Provider<LockScreenClient> clientProvider;

  /**
   * The name value is passed straight through to the router, and a null or empty String is not
   * checked here.
   */
  public final Provider<String> nameProvider;

  public final Provider<RouterInteractor<?>> codecProvider;

  public final Provider<ViewDetails> settingsProvider;

  public final Provider<ViewManager> executorProvider;

  public ServiceFactory(Provider<LockScreenClient> client, Provider<String> name,
      Provider<RouterInteractor<?>> codec, Provider<ViewDetails> settings,
      Provider<ViewManager> executor) {
    this.clientProvider = client;
    this.nameProvider = name;
    this.codecProvider = codec;
    this.settingsProvider = settings;
    this.executorProvider = executor;
  }

  public static ServiceFactory create(Provider<LockScreenClient> client, Provider<String> name,
      Provider<RouterInteractor<?>> codec, Provider<ViewDetails> settings,
      Provider<ViewManager> executor) {
    return new ServiceFactory(client, name, codec, settings, executor);
  }

  public static NavigationRouterImpl newInstance(LockScreenClient client, String name,
      RouterInteractor<?> codec, ViewDetails settings, ViewManager executor) {
    return new NavigationRouterImpl(client, name, codec, settings, executor);
  }

  @Override
  public NavigationRouterImpl get() {
    // A new router is built on each call.
    return newInstance(clientProvider.get(), nameProvider.get(), codecProvider.get(),
        settingsProvider.get(), executorProvider.get());
  }
}
