/*
 * Builds ViewDetails through LoggedOutPluginsKt.createPresenters from a map of Class keys to
 * PresenterFactory and a set of ViewListener. The map is resolved on each get() call, but the
 * listener set is handed over as its Provider, so createPresenters decides when, or whether, to
 * read it.
 */
package app.login.plugins;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;

import java.util.Map;
import java.util.Set;

public final class EventDispatcherFactory implements dagger.internal.Factory<ViewDetails> {
  public final javax.inject.Provider<Map<Class<?>, PresenterFactory>> handlerMapProvider;

  public final javax.inject.Provider<Set<ViewListener>> interceptorsProvider;

  public EventDispatcherFactory(javax.inject.Provider<Map<Class<?>, PresenterFactory>> handlerMapProvider,
      javax.inject.Provider<Set<ViewListener>> interceptorsProvider) {
    this.handlerMapProvider = handlerMapProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  public static EventDispatcherFactory create(
      javax.inject.Provider<Map<Class<?>, PresenterFactory>> handlerMapProvider,
      javax.inject.Provider<Set<ViewListener>> interceptorsProvider) {
    return new EventDispatcherFactory(handlerMapProvider, interceptorsProvider);
  }

  public static ViewDetails provideDispatcher(Map<Class<?>, PresenterFactory> handlerMap,
      javax.inject.Provider<Set<ViewListener>> interceptorsProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(LoggedOutPluginsKt.createPresenters(handlerMap, interceptorsProvider));
  }

  @Override
  public ViewDetails get() {
    // interceptorsProvider is passed through without calling get(), unlike handlerMapProvider;
    // changing that would alter when the listener set is created.
    return provideDispatcher(handlerMapProvider.get(), interceptorsProvider);
  }
}
