/*
 * Builds an AccountNode from a RouterInteractor and a ViewManager, each taken from its own
 * supplier. get() reads registry and then config, and forwards both to newInstance, which calls
 * the node constructor in that order.
 */
package app.factories.wire;

import dagger.internal.Factory;

import app.common.ViewManager;

import javax.inject.Provider;

import app.router.RouterInteractor;

public final class HandlerFactory implements Factory<AccountNode> {
  public final Provider<RouterInteractor<?>> registryProvider;

  public final Provider<ViewManager> configProvider;

  public HandlerFactory(Provider<RouterInteractor<?>> registry,
      Provider<ViewManager> config) {
    this.registryProvider = registry;
    this.configProvider = config;
  }

  public static HandlerFactory create(Provider<RouterInteractor<?>> registry,
      Provider<ViewManager> config) {
    return new HandlerFactory(registry, config);
  }

  public static AccountNode newInstance(RouterInteractor<?> registry, ViewManager config) {
    return new AccountNode(registry, config);
  }

  @Override
  public AccountNode get() {
    // No instance is kept, so every call creates a new node.
    return newInstance(registryProvider.get(), configProvider.get());
  }
}
