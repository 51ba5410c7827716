/*
 * Produces RemoteSyncNode objects the same way LoginPresenter is built. A RouterInteractor with
 * any type argument and a ViewManager are fetched from their Providers when get() runs and passed
 * to a new RemoteSyncNode, so each call returns a fresh node.
 */
package remote.sync;

import dagger.internal.Factory;

import app.common.ViewManager;

import app.router.RouterInteractor;

import javax.inject.Provider;

public final class SessionConfigFactory implements Factory<RemoteSyncNode> {
  public final Provider<RouterInteractor<?>> sourceProvider;

  public final Provider<ViewManager> settingsProvider;

  public SessionConfigFactory(Provider<RouterInteractor<?>> sourceProvider, Provider<ViewManager> settingsProvider) {
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SessionConfigFactory create(Provider<RouterInteractor<?>> sourceProvider,
      Provider<ViewManager> settingsProvider) {
    return new SessionConfigFactory(sourceProvider, settingsProvider);
  }

  public static RemoteSyncNode newInstance(RouterInteractor<?> source, ViewManager settings) {
    return new RemoteSyncNode(source, settings);
  }

  @Override
  public RemoteSyncNode get() {
    return newInstance(sourceProvider.get(), settingsProvider.get());
  }
}
