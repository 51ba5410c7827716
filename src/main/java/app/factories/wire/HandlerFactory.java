package app.factories.wire;

import a40.d_2;

import app.common.ViewManager;

import f50.a_2;

import app.router.RouterInteractor;

/**
 * Field names do not match their types: configProvider supplies a ViewManager. Go by type.
 */
public final class HandlerFactory implements d_2<AccountNode> {
  public final a_2<RouterInteractor<?>> registryProvider;

  public final a_2<ViewManager> configProvider;

  public HandlerFactory(a_2<RouterInteractor<?>> registry,
      a_2<ViewManager> config) {
    this.registryProvider = registry;
    this.configProvider = config;
  }

  public static HandlerFactory create(a_2<RouterInteractor<?>> registry,
      a_2<ViewManager> config) {
    return new HandlerFactory(registry, config);
  }

  public static AccountNode newInstance(RouterInteractor<?> registry, ViewManager config) {
    return new AccountNode(registry, config);
  }

  @Override
  public AccountNode get() {
    // The registry is read first, then the ViewManager. A new AccountNode is built on every call.
    return newInstance(registryProvider.get(), configProvider.get());
  }
}
