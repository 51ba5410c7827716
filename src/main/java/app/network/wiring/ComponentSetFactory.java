/*
 * Dagger factory that produces ViewDetails by delegating to PresenterModule.providePresenter with
 * a class-keyed map of PresenterFactory values and the ViewListener set. get resolves the map at
 * once but hands over the set's provider itself, so the module decides when, or whether, the
 * listeners are read.
 */
package app.network.wiring;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import java.util.Map;
import java.util.Set;

import app.common.ViewDetails;

import app.architect.PresenterFactory;

import app.common.ViewListener;

import javax.inject.Provider;

public final class ComponentSetFactory implements Factory<ViewDetails> {

  public final Provider<Map<Class<?>, PresenterFactory>> mapProvider;

  public final Provider<Set<ViewListener>> setProvider;

  public ComponentSetFactory(Provider<Map<Class<?>, PresenterFactory>> mapProvider,
      Provider<Set<ViewListener>> setProvider) {
    this.mapProvider = mapProvider;
    this.setProvider = setProvider;
  }

  public static ComponentSetFactory create(Provider<Map<Class<?>, PresenterFactory>> mapProvider,
      Provider<Set<ViewListener>> setProvider) {
    return new ComponentSetFactory(mapProvider, setProvider);
  }

  public static ViewDetails newInstance(Map<Class<?>, PresenterFactory> map,
      Provider<Set<ViewListener>> setProvider) {
    // checkNotNullFromProvides throws if the module method returns null, so this method never
    // returns a null ViewDetails.
    return Preconditions.checkNotNullFromProvides(PresenterModule.providePresenter(map, setProvider));
  }

  @Override
  public ViewDetails get() {
    return newInstance(mapProvider.get(), setProvider);
  }
}
