package obnetor;

import a40.d_2;

import app.common.ViewManager;
import app.overview.obnetor.ObneTorController;

import app.router.RouterInteractor;

/**
 * Builds a new ObneTorController on every get(). It takes the same pair of
 * dependencies as PluginPresenterFactory.
 */
public final class ObneTorControllerFactory implements d_2<ObneTorController> {
  public final f50.a_2<RouterInteractor<?>> source;

  public final f50.a_2<ViewManager> secondSource;

  public ObneTorControllerFactory(final f50.a_2<RouterInteractor<?>> source,
      final f50.a_2<ViewManager> secondSource) {
    this.source = source;
    this.secondSource = secondSource;
  }

  public static ObneTorControllerFactory create(final f50.a_2<RouterInteractor<?>> source,
      final f50.a_2<ViewManager> secondSource) {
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
