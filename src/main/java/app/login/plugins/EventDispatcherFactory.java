package app.login.plugins;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;

import java.util.Map;
import java.util.Set;

/**
 * Builds ViewDetails from the class-keyed presenter factory map and the view listener set.
 */
public final class EventDispatcherFactory implements a40.d_2<ViewDetails> {
  public final f50.a_2<Map<Class<?>, PresenterFactory>> handlerMapProvider;

  public final f50.a_2<Set<ViewListener>> interceptorsProvider;

  public EventDispatcherFactory(f50.a_2<Map<Class<?>, PresenterFactory>> handlerMapProvider,
      f50.a_2<Set<ViewListener>> interceptorsProvider) {
    this.handlerMapProvider = handlerMapProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  public static EventDispatcherFactory create(
      f50.a_2<Map<Class<?>, PresenterFactory>> handlerMapProvider,
      f50.a_2<Set<ViewListener>> interceptorsProvider) {
    return new EventDispatcherFactory(handlerMapProvider, interceptorsProvider);
  }

  public static ViewDetails provideDispatcher(Map<Class<?>, PresenterFactory> handlerMap,
      f50.a_2<Set<ViewListener>> interceptorsProvider) {
    return a40.h_2.d(LoggedOutPluginsKt.createPresenters(handlerMap, interceptorsProvider));
  }

  @Override
  public ViewDetails get() {
    // The map is resolved here, but the listener provider itself is passed on, so resolving the
    // set is left to createPresenters.
    return provideDispatcher(handlerMapProvider.get(), interceptorsProvider);
  }
}
