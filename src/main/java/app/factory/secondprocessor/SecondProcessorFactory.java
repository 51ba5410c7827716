/*
 * Takes the same inputs as ProcessorFactory but sends them to
 * SecondProcessorModule.provideDetails, which gives a separately built ViewDetails. The presenter
 * map is resolved in get(), while the ViewListener set provider is forwarded as it is, so this
 * code never builds the set.
 */
package app.factory.secondprocessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.architect.PresenterFactory;

import app.common.ViewDetails;
import app.common.ViewListener;

import javax.inject.Provider;

import java.util.Map;
import java.util.Set;

public final class SecondProcessorFactory implements Factory<ViewDetails> {
  public final Provider<Map<Class<?>, PresenterFactory>> mapProvider;

  public final Provider<Set<ViewListener>> handlerSetProvider;

  public SecondProcessorFactory(Provider<Map<Class<?>, PresenterFactory>> mapProvider,
      Provider<Set<ViewListener>> handlerSetProvider) {
    this.mapProvider = mapProvider;
    this.handlerSetProvider = handlerSetProvider;
  }

  @Override
  public ViewDetails get() {
    // handlerSetProvider is kept unresolved on purpose: calling get() on it here would build the
    // listener set even if provideDetails never uses it.
    return newInstance(mapProvider.get(), handlerSetProvider);
  }

  public static SecondProcessorFactory create(
      Provider<Map<Class<?>, PresenterFactory>> mapProvider,
      Provider<Set<ViewListener>> handlerSetProvider) {
    return new SecondProcessorFactory(mapProvider, handlerSetProvider);
  }

  public static ViewDetails newInstance(Map<Class<?>, PresenterFactory> map,
      Provider<Set<ViewListener>> handlerSetProvider) {
    // checkNotNullFromProvides rejects a null result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SecondProcessorModule.provideDetails(map, handlerSetProvider));
  }
}
