/*
 * Supplies a ViewDetails through PluginModule.providePresenter, feeding it a presenter-factory map
 * resolved on each get call and the listener set still wrapped in its Provider. The result goes
 * through checkNotNullFromProvides, which throws instead of letting a null reach injection sites.
 */
package app.inject.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import javax.inject.Provider;
import java.util.Map;
import java.util.Set;

public final class MapSetFactory implements Factory<ViewDetails> {
  public final Provider<Map<Class<?>, PresenterFactory>> mapProvider;

  public final Provider<Set<ViewListener>> setProvider;

  public MapSetFactory(Provider<Map<Class<?>, PresenterFactory>> mapProvider,
      Provider<Set<ViewListener>> setProvider) {
    this.mapProvider = mapProvider;
    this.setProvider = setProvider;
  }

  public static MapSetFactory create(Provider<Map<Class<?>, PresenterFactory>> mapProvider,
      Provider<Set<ViewListener>> setProvider) {
    return new MapSetFactory(mapProvider, setProvider);
  }

  public static ViewDetails provideValue(Map<Class<?>, PresenterFactory> map,
      Provider<Set<ViewListener>> setProvider) {
    return Preconditions.checkNotNullFromProvides(PluginModule.providePresenter(map, setProvider));
  }

  @Override
  public ViewDetails get() {
    // Only the map is resolved here; the set Provider is handed on unresolved, leaving its timing
    // to the module.
    return provideValue(mapProvider.get(), setProvider);
  }
}
