/*
 * Creates OldAppMigrationNode objects for Dagger from two providers, a RouterInteractor and a
 * ViewManager. get() resolves them in that order and passes them to newInstance, which calls the
 * node's constructor.
 */
package app.settings;

import dagger.internal.Factory;

import app.common.ViewManager;

import app.router.RouterInteractor;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsStoreFactory implements Factory<OldAppMigrationNode> {
  public final Provider<RouterInteractor<?>> dispatcherProvider;

  public final Provider<ViewManager> clockProvider;

  public SettingsStoreFactory(Provider<RouterInteractor<?>> dispatcherProvider,
      Provider<ViewManager> clockProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public OldAppMigrationNode get() {
    // Each call returns a new node. newInstance can also be called directly when both values are
    // already at hand, skipping the providers.
    return newInstance(dispatcherProvider.get(), clockProvider.get());
  }

  public static SettingsStoreFactory create(Provider<RouterInteractor<?>> dispatcherProvider,
      Provider<ViewManager> clockProvider) {
    return new SettingsStoreFactory(dispatcherProvider, clockProvider);
  }

  public static OldAppMigrationNode newInstance(RouterInteractor<?> routerInteractor,
      ViewManager viewManager) {
    return new OldAppMigrationNode(routerInteractor, viewManager);
  }
}
