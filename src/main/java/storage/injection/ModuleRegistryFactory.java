/*
 * Builds a ViewDetails through StorageModule.createViewDetails from a map of presenter factories
 * keyed by class and a set of view listeners. Each get resolves the map at once, but the listener
 * set is passed along as its Provider, leaving the moment of lookup to createViewDetails. A null
 * result makes Preconditions.checkNotNull throw.
 */
package storage.injection;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import java.util.Map;
import java.util.Set;

public final class ModuleRegistryFactory implements Factory<ViewDetails> {
  public final Provider<Map<Class<?>, PresenterFactory>> mapProvider;

  public final Provider<Set<ViewListener>> setProvider;

  public ModuleRegistryFactory(Provider<Map<Class<?>, PresenterFactory>> mapProvider,Provider<Set<ViewListener>> setProvider) {
    this.mapProvider = mapProvider;
    this.setProvider = setProvider;
  }

  public static ModuleRegistryFactory create(Provider<Map<Class<?>, PresenterFactory>> mapProvider, Provider<Set<ViewListener>> setProvider) {
    return new ModuleRegistryFactory(mapProvider, setProvider);
  }

  public static ViewDetails provide(Map<Class<?>, PresenterFactory> map, Provider<Set<ViewListener>> setProvider) {
    return Preconditions.checkNotNull(StorageModule.createViewDetails(map, setProvider));
  }

  @Override
  public ViewDetails get() {
    // The provider is forwarded unresolved, so the listener set is only fetched when
    // createViewDetails asks for it.
    return provide(mapProvider.get(), setProvider);
  }
}
