/*
 * Builds a ViewDetails through NetworkModule.createViewDetails from a map of presenter factories
 * keyed by class and a set of view listeners. Each get resolves the map at once, but the listener
 * set is passed along as its Provider, leaving the moment of lookup to createViewDetails. A null
 * result makes Preconditions.checkNotNull throw.
 */
package network.injection;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import java.util.Map;
import java.util.Set;

public final class ConfigFactory implements Factory<ViewDetails> {
  public final Provider<Map<Class<?>, PresenterFactory>> mapProvider;

  public final Provider<Set<ViewListener>> setProvider;

  public ConfigFactory(Provider<Map<Class<?>, PresenterFactory>> mapProvider,Provider<Set<ViewListener>> setProvider) {
    this.mapProvider = mapProvider;
    this.setProvider = setProvider;
  }

  public static ConfigFactory create(Provider<Map<Class<?>, PresenterFactory>> mapProvider,Provider<Set<ViewListener>> setProvider) {
    return new ConfigFactory(mapProvider, setProvider);
  }

  public static ViewDetails provide(Map<Class<?>, PresenterFactory> map, Provider<Set<ViewListener>> setProvider) {
    return Preconditions.checkNotNull(NetworkModule.createViewDetails(map, setProvider));
  }

  @Override
  public ViewDetails get() {
    // Forwarding setProvider unresolved defers fetching the listener set to createViewDetails.
    return provide(mapProvider.get(), setProvider);
  }
}
