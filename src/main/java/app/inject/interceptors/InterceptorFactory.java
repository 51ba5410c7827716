package app.inject.interceptors;

import a40.d_2;
import a40.h_2;
import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import f50.a_2;
import java.util.Map;
import java.util.Set;

public final class InterceptorFactory implements d_2<ViewDetails> {
  public final a_2<Map<Class<?>, PresenterFactory>> mapProvider;

  public final a_2<Set<ViewListener>> setProvider;

  public InterceptorFactory(a_2<Map<Class<?>, PresenterFactory>> mapProvider,
      a_2<Set<ViewListener>> setProvider) {
    this.mapProvider = mapProvider;
    this.setProvider = setProvider;
  }

  public static InterceptorFactory create(a_2<Map<Class<?>, PresenterFactory>> mapProvider,
      a_2<Set<ViewListener>> setProvider) {
    return new InterceptorFactory(mapProvider, setProvider);
  }

  public static ViewDetails provideValue(Map<Class<?>, PresenterFactory> map,
      a_2<Set<ViewListener>> setProvider) {
    return h_2.d(PresenterFactoryModule.providePresenter(map, setProvider));
  }

  @Override
  public ViewDetails get() {
    // Same shape as the other ViewDetails factories but routed through PresenterFactoryModule. The
    // map is resolved now, and the listener set is still passed as its provider.
    return provideValue(mapProvider.get(), setProvider);
  }
}
