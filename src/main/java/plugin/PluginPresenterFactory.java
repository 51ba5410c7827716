/*
 * Supplies PluginPresenter instances by taking a RouterInteractor from source and a ViewManager
 * from secondSource on each get(), then passing both to the PluginPresenter constructor.
 */
package plugin;

import dagger.internal.Factory;

import app.common.ViewManager;
import app.overview.plugin.PluginPresenter;

import app.router.RouterInteractor;

public final class PluginPresenterFactory implements Factory<PluginPresenter> {
  public final javax.inject.Provider<RouterInteractor<?>> source;

  public final javax.inject.Provider<ViewManager> secondSource;

  public PluginPresenterFactory(final javax.inject.Provider<RouterInteractor<?>> source,
      final javax.inject.Provider<ViewManager> secondSource) {
    this.source = source;
    this.secondSource = secondSource;
  }

  public static PluginPresenterFactory create(final javax.inject.Provider<RouterInteractor<?>> source,
      final javax.inject.Provider<ViewManager> secondSource) {
    return new PluginPresenterFactory(source, secondSource);
  }

  /**
   * Builds from dependencies the caller already holds, without any provider; get() delegates here.
   */
  public static PluginPresenter newInstance(final RouterInteractor<?> routerInteractor,
      final ViewManager viewManager) {
    return new PluginPresenter(routerInteractor, viewManager);
  }

  @Override
  public PluginPresenter get() {
    // source is asked before secondSource because Java evaluates arguments left to right; if the
    // first throws, the second is never asked.
    return newInstance(source.get(), secondSource.get());
  }
}
