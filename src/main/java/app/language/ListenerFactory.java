package app.language;

import a40.d_2;
import a40.h_2;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;

import f50.a_2;

import java.util.Map;
import java.util.Set;

/**
 * Same shape as the other host factories, but builds the language host. No result is kept between
 * get() calls.
 */
public final class ListenerFactory implements d_2<ViewDetails> {
  public final a_2<Map<Class<?>, PresenterFactory>> mapProvider;
  public final a_2<Set<ViewListener>> setProvider;

  public ListenerFactory(a_2<Map<Class<?>, PresenterFactory>> mapProvider, a_2<Set<ViewListener>> setProvider) {
    this.mapProvider = mapProvider;
    this.setProvider = setProvider;
  }

  @Override
  public ViewDetails get() {
    // Only the map is resolved here. setProvider is handed over as is, without get().
    return newInstance(mapProvider.get(), setProvider);
  }

  public static ListenerFactory create(a_2<Map<Class<?>, PresenterFactory>> mapProvider, a_2<Set<ViewListener>> setProvider) {
    return new ListenerFactory(mapProvider, setProvider);
  }

  public static ViewDetails newInstance(Map<Class<?>, PresenterFactory> presenterFactories, a_2<Set<ViewListener>> viewListeners) {
    return h_2.d(LanguageModule.createLanguageHost(presenterFactories, viewListeners));
  }
}
