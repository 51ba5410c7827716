/*
 * Supplies a ViewDetails by passing a freshly resolved presenter-factory map and the
 * still-unresolved listener-set provider to PresenterFactoryModule.providePresenter, then
 * null-checking the result. Nothing is cached: each get call resolves the map again and makes a
 * new module call.
 */
package app.inject.interceptors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import javax.inject.Provider;
import java.util.Map;
import java.util.Set;

public final class InterceptorFactory implements Factory<ViewDetails> {
  public final Provider<Map<Class<?>, PresenterFactory>> mapProvider;

  public final Provider<Set<ViewListener>> setProvider;

  public InterceptorFactory(Provider<Map<Class<?>, PresenterFactory>> mapProvider,
      Provider<Set<ViewListener>> setProvider) {
    this.mapProvider = mapProvider;
    this.setProvider = setProvider;
  }

  public static InterceptorFactory create(Provider<Map<Class<?>, PresenterFactory>> mapProvider,
      Provider<Set<ViewListener>> setProvider) {
    return new InterceptorFactory(mapProvider, setProvider);
  }

  public static ViewDetails provideValue(Map<Class<?>, PresenterFactory> map,
      Provider<Set<ViewListener>> setProvider) {
    return Preconditions.checkNotNullFromProvides(PresenterFactoryModule.providePresenter(map, setProvider));
  }

  @Override
  public ViewDetails get() {
    // The set provider is passed on rather than called, so listeners are fetched only if the
    // module asks for them.
    return provideValue(mapProvider.get(), setProvider);
  }
}
