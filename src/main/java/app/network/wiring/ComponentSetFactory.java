package app.network.wiring;

import a40.h_2;

import a40.d_2;

import java.util.Map;
import java.util.Set;

import app.common.ViewDetails;

import app.architect.PresenterFactory;

import app.common.ViewListener;

import f50.a_2;

public final class ComponentSetFactory implements d_2<ViewDetails> {

  public final a_2<Map<Class<?>, PresenterFactory>> mapProvider;

  public final a_2<Set<ViewListener>> setProvider;

  public ComponentSetFactory(a_2<Map<Class<?>, PresenterFactory>> mapProvider,
      a_2<Set<ViewListener>> setProvider) {
    this.mapProvider = mapProvider;
    this.setProvider = setProvider;
  }

  public static ComponentSetFactory create(a_2<Map<Class<?>, PresenterFactory>> mapProvider,
      a_2<Set<ViewListener>> setProvider) {
    return new ComponentSetFactory(mapProvider, setProvider);
  }

  /**
   * Only the map is resolved in get(); setProvider is passed on to
   * PresenterModule.providePresenter as the provider itself, and get() never calls
   * setProvider.get().
   */
  public static ViewDetails newInstance(Map<Class<?>, PresenterFactory> map,
      a_2<Set<ViewListener>> setProvider) {
    return h_2.d(PresenterModule.providePresenter(map, setProvider));
  }

  @Override
  public ViewDetails get() {
    return newInstance(mapProvider.get(), setProvider);
  }
}
