package app.inject.bindings2;

import a40.d_2;
import a40.h_2;
import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import f50.a_2;
import java.util.Map;
import java.util.Set;

public final class BindingFactory implements d_2<ViewDetails> {
  public final a_2<Map<Class<?>, PresenterFactory>> mapProvider;

  public final a_2<Set<ViewListener>> setProvider;

  public BindingFactory(a_2<Map<Class<?>, PresenterFactory>> mapProvider,
      a_2<Set<ViewListener>> setProvider) {
    this.mapProvider = mapProvider;
    this.setProvider = setProvider;
  }

  public static BindingFactory create(a_2<Map<Class<?>, PresenterFactory>> mapProvider,
      a_2<Set<ViewListener>> setProvider) {
    return new BindingFactory(mapProvider, setProvider);
  }

  public static ViewDetails provideValue(Map<Class<?>, PresenterFactory> map,
      a_2<Set<ViewListener>> setProvider) {
    return h_2.d(MoneyPresenterModule.providePresenter(map, setProvider));
  }

  @Override
  public ViewDetails get() {
    // The map is resolved on each call. The listener set goes in as a provider, so
    // MoneyPresenterModule.providePresenter controls when the set is read.
    return provideValue(mapProvider.get(), setProvider);
  }
}
