package app.inject.providers;

import a40.d_2;
import a40.h_2;
import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import f50.a_2;
import java.util.Map;
import java.util.Set;

public final class MapSetFactory implements d_2<ViewDetails> {
  public final a_2<Map<Class<?>, PresenterFactory>> mapProvider;

  public final a_2<Set<ViewListener>> setProvider;

  public MapSetFactory(a_2<Map<Class<?>, PresenterFactory>> mapProvider,
      a_2<Set<ViewListener>> setProvider) {
    this.mapProvider = mapProvider;
    this.setProvider = setProvider;
  }

  public static MapSetFactory create(a_2<Map<Class<?>, PresenterFactory>> mapProvider,
      a_2<Set<ViewListener>> setProvider) {
    return new MapSetFactory(mapProvider, setProvider);
  }

  public static ViewDetails provideValue(Map<Class<?>, PresenterFactory> map,
      a_2<Set<ViewListener>> setProvider) {
    return h_2.d(PluginModule.providePresenter(map, setProvider));
  }

  @Override
  public ViewDetails get() {
    // Only the map is resolved here. The listener set stays behind its provider, so
    // providePresenter decides when, or whether, it is fetched.
    return provideValue(mapProvider.get(), setProvider);
  }
}
