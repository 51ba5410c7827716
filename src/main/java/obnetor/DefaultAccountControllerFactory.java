/*
 * Supplies DefaultAccountController instances for injection from a router interactor provider and
 * a view manager provider. Both are read only inside get(), so each controller is bound to
 * whatever those providers return at that moment.
 */
package obnetor;

import dagger.internal.Factory;

import app.common.ViewManager;
import app.overview.obnetor.DefaultAccountController;

import app.router.RouterInteractor;

/**
 * Builds a new DefaultAccountController on every get(). It takes the same pair of
 * dependencies as PluginPresenterFactory.
 */
public final class DefaultAccountControllerFactory implements Factory<DefaultAccountController> {
  public final javax.inject.Provider<RouterInteractor<?>> source;

  public final javax.inject.Provider<ViewManager> secondSource;

  public DefaultAccountControllerFactory(final javax.inject.Provider<RouterInteractor<?>> source,
      final javax.inject.Provider<ViewManager> secondSource) {
    this.source = source;
    this.secondSource = secondSource;
  }

  public static DefaultAccountControllerFactory create(final javax.inject.Provider<RouterInteractor<?>> source,
      final javax.inject.Provider<ViewManager> secondSource) {
    return new DefaultAccountControllerFactory(source, secondSource);
  }

  public static DefaultAccountController newInstance(final RouterInteractor<?> routerInteractor,
      final ViewManager viewManager) {
    return new DefaultAccountController(routerInteractor, viewManager);
  }

  @Override
  public DefaultAccountController get() {
    // Each provider is called once per get(), so if either hands out a new object on each call,
    // each controller gets its own.
    return newInstance(source.get(), secondSource.get());
  }
}
