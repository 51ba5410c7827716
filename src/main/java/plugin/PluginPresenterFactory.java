package plugin;

import a40.d_2;

import app.common.ViewManager;
import app.overview.plugin.PluginPresenter;

import app.router.RouterInteractor;

/**
 * Builds a new PluginPresenter on every get() from a router interactor and a view manager.
 */
public final class PluginPresenterFactory implements d_2<PluginPresenter> {
  public final f50.a_2<RouterInteractor<?>> source;

  public final f50.a_2<ViewManager> secondSource;

  public PluginPresenterFactory(final f50.a_2<RouterInteractor<?>> source,
      final f50.a_2<ViewManager> secondSource) {
    this.source = source;
    this.secondSource = secondSource;
  }

  public static PluginPresenterFactory create(final f50.a_2<RouterInteractor<?>> source,
      final f50.a_2<ViewManager> secondSource) {
    return new PluginPresenterFactory(source, secondSource);
  }

  public static PluginPresenter newInstance(final RouterInteractor<?> routerInteractor,
      final ViewManager viewManager) {
    return new PluginPresenter(routerInteractor, viewManager);
  }

  @Override
  public PluginPresenter get() {
    // Arguments are evaluated left to right, so the router source is read before the view manager
    // source.
    return newInstance(source.get(), secondSource.get());
  }
}
