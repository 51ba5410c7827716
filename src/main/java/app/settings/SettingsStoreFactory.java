package app.settings;

import a40.d_2;

import app.common.ViewManager;

import app.router.RouterInteractor;

import f50.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsStoreFactory implements d_2<OldAppMigrationNode> {
  public final a_2<RouterInteractor<?>> dispatcherProvider;

  public final a_2<ViewManager> clockProvider;

  public SettingsStoreFactory(a_2<RouterInteractor<?>> dispatcherProvider,
      a_2<ViewManager> clockProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public OldAppMigrationNode get() {
    return newInstance(dispatcherProvider.get(), clockProvider.get());
  }

  public static SettingsStoreFactory create(a_2<RouterInteractor<?>> dispatcherProvider,
      a_2<ViewManager> clockProvider) {
    return new SettingsStoreFactory(dispatcherProvider, clockProvider);
  }

  public static OldAppMigrationNode newInstance(RouterInteractor<?> routerInteractor,
      ViewManager viewManager) {
    return new OldAppMigrationNode(routerInteractor, viewManager);
  }
}
