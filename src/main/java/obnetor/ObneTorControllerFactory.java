package obnetor;

import dagger.internal.Factory;

import app.common.ViewManager;
import app.overview.obnetor.ObneTorController;

import app.router.RouterInteractor;

/**
 * Builds a new ObneTorController on every get(). It takes the same pair of
 * dependencies as PluginPresenterFactory.
 */
public final class ObneTorControllerFactory implements Factory<ObneTorController> {
  public final javax.inject.Provider<RouterInteractor<?>> source;

  public final javax.inject.Provider<ViewManager> secondSource;

  public ObneTorControllerFactory(final javax.inject.Provider<RouterInteractor<?>> source,
      final javax.inject.Provider<ViewManager> secondSource) {
    this.source = source;
    this.secondSource = secondSource;
  }

  public static ObneTorControllerFactory create(final javax.inject.Provider<RouterInteractor<?>> source,
      final javax.inject.Provider<ViewManager> secondSource) {
    return new ObneTorControllerFactory(source, secondSource);
  }

  public static ObneTorController newInstance(final RouterInteractor<?> routerInteractor,
      final ViewManager viewManager) {
    return new ObneTorController(routerInteractor, viewManager);
  }

  @Override
  public ObneTorController get() {
    // The router source is read first and the view manager source second, each once per call.
    return newInstance(source.get(), secondSource.get());
  }
}
