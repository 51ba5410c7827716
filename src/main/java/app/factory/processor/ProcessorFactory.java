/*
 * Builds ViewDetails through ProcessorModule.provideDetails from a map of Class keys to
 * PresenterFactory and a set of ViewListener objects. get() resolves the map, but it hands the
 * listener set over still wrapped in its Provider, so get() itself never builds that set.
 */
package app.factory.processor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.architect.PresenterFactory;

import app.common.ViewDetails;
import app.common.ViewListener;

import javax.inject.Provider;

import java.util.Map;
import java.util.Set;

public final class ProcessorFactory implements Factory<ViewDetails> {
  public final Provider<Map<Class<?>, PresenterFactory>> mapProvider;

  public final Provider<Set<ViewListener>> handlerSetProvider;

  public ProcessorFactory(Provider<Map<Class<?>, PresenterFactory>> mapProvider,
      Provider<Set<ViewListener>> handlerSetProvider) {
    this.mapProvider = mapProvider;
    this.handlerSetProvider = handlerSetProvider;
  }

  @Override
  public ViewDetails get() {
    // Only mapProvider is called here. Because handlerSetProvider is passed unresolved,
    // provideDetails decides when, or whether, to call get() on it.
    return newInstance(mapProvider.get(), handlerSetProvider);
  }

  public static ProcessorFactory create(Provider<Map<Class<?>, PresenterFactory>> mapProvider,
      Provider<Set<ViewListener>> handlerSetProvider) {
    return new ProcessorFactory(mapProvider, handlerSetProvider);
  }

  public static ViewDetails newInstance(Map<Class<?>, PresenterFactory> map,
      Provider<Set<ViewListener>> handlerSetProvider) {
    // A null ViewDetails from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ProcessorModule.provideDetails(map, handlerSetProvider));
  }
}
