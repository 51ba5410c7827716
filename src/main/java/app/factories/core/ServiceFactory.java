package app.factories.core;

import a40.d_2;

import app.common.ViewDetails;
import app.common.ViewManager;

import f50.a_2;

import lockscreen.LockScreenClient;

import app.router.RouterInteractor;

/**
 * The five suppliers are stored as given, with no checks. A null one surfaces only when get()
 * runs.
 */
public final class ServiceFactory implements d_2<NavigationRouterImpl> {
  public final a_2<LockScreenClient> clientProvider;

  public final a_2<String> nameProvider;

  public final a_2<RouterInteractor<?>> codecProvider;

  public final a_2<ViewDetails> settingsProvider;

  public final a_2<ViewManager> executorProvider;

  public ServiceFactory(a_2<LockScreenClient> client, a_2<String> name,
      a_2<RouterInteractor<?>> codec, a_2<ViewDetails> settings,
      a_2<ViewManager> executor) {
    this.clientProvider = client;
    this.nameProvider = name;
    this.codecProvider = codec;
    this.settingsProvider = settings;
    this.executorProvider = executor;
  }

  public static ServiceFactory create(a_2<LockScreenClient> client, a_2<String> name,
      a_2<RouterInteractor<?>> codec, a_2<ViewDetails> settings,
      a_2<ViewManager> executor) {
    return new ServiceFactory(client, name, codec, settings, executor);
  }

  /**
   * Takes finished values directly and bypasses the suppliers. The parameter order must track the
   * NavigationRouterImpl constructor.
   */
  public static NavigationRouterImpl newInstance(LockScreenClient client, String name,
      RouterInteractor<?> codec, ViewDetails settings, ViewManager executor) {
    return new NavigationRouterImpl(client, name, codec, settings, executor);
  }

  @Override
  public NavigationRouterImpl get() {
    // Each supplier is read once per call, in constructor order, and a new router is built every
    // time.
    return newInstance(clientProvider.get(), nameProvider.get(), codecProvider.get(),
        settingsProvider.get(), executorProvider.get());
  }
}
