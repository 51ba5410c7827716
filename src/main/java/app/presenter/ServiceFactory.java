package app.presenter;

import a40.d_2;
import a40.h_2;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;

import f50.a_2;

import java.util.Map;
import java.util.Set;

/**
 * Builds the presenter host's ViewDetails. Each get() does the work again, and nothing is cached
 * here.
 */
public final class ServiceFactory implements d_2<ViewDetails> {
  public final a_2<Map<Class<?>, PresenterFactory>> mapProvider;
  public final a_2<Set<ViewListener>> setProvider;

  public ServiceFactory(a_2<Map<Class<?>, PresenterFactory>> mapProvider, a_2<Set<ViewListener>> setProvider) {
    this.mapProvider = mapProvider;
    this.setProvider = setProvider;
  }

  @Override
  public ViewDetails get() {
    // The factory map is resolved at call time, while setProvider is passed on without get() being
    // called on it here.
    return newInstance(mapProvider.get(), setProvider);
  }

  public static ServiceFactory create(a_2<Map<Class<?>, PresenterFactory>> mapProvider, a_2<Set<ViewListener>> setProvider) {
    return new ServiceFactory(mapProvider, setProvider);
  }

  public static ViewDetails newInstance(Map<Class<?>, PresenterFactory> presenterFactories, a_2<Set<ViewListener>> viewListeners) {
    return h_2.d(PresenterModule.createPresenterHost(presenterFactories, viewListeners));
  }
}
