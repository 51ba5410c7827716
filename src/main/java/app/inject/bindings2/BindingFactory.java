/*
 * Builds a ViewDetails by handing a presenter-factory map and a listener-set provider to
 * MoneyPresenterModule.providePresenter. The map is resolved on every get call. The set stays
 * behind its Provider, so the module decides when, or whether, to fetch the listeners.
 */
package app.inject.bindings2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import javax.inject.Provider;
import java.util.Map;
import java.util.Set;

public final class BindingFactory implements Factory<ViewDetails> {
  public final Provider<Map<Class<?>, PresenterFactory>> mapProvider;

  public final Provider<Set<ViewListener>> setProvider;

  public BindingFactory(Provider<Map<Class<?>, PresenterFactory>> mapProvider,
      Provider<Set<ViewListener>> setProvider) {
    this.mapProvider = mapProvider;
    this.setProvider = setProvider;
  }

  public static BindingFactory create(Provider<Map<Class<?>, PresenterFactory>> mapProvider,
      Provider<Set<ViewListener>> setProvider) {
    return new BindingFactory(mapProvider, setProvider);
  }

  public static ViewDetails provideValue(Map<Class<?>, PresenterFactory> map,
      Provider<Set<ViewListener>> setProvider) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // ViewDetails.
    return Preconditions.checkNotNullFromProvides(MoneyPresenterModule.providePresenter(map, setProvider));
  }

  @Override
  public ViewDetails get() {
    return provideValue(mapProvider.get(), setProvider);
  }
}
