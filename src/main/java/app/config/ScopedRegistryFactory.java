/*
 * Builds a ViewDetails from a map of presenter factories keyed by class and a set of view
 * listeners, via ConfigModule.createScopedRegistry. Each get resolves the map at once, but hands
 * over the listener set as its Provider, so createScopedRegistry decides when, or whether, the set
 * is fetched.
 */
package app.config;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import java.util.Map;
import java.util.Set;

public final class ScopedRegistryFactory implements Factory<ViewDetails> {
  public final Provider<Map<Class<?>, PresenterFactory>> mapProvider;

  public final Provider<Set<ViewListener>> setProvider;

  public ScopedRegistryFactory(Provider<Map<Class<?>, PresenterFactory>> mapProvider,
      Provider<Set<ViewListener>> setProvider) {
    this.mapProvider = mapProvider;
    this.setProvider = setProvider;
  }

  public static ScopedRegistryFactory create(
      Provider<Map<Class<?>, PresenterFactory>> mapProvider,
      Provider<Set<ViewListener>> setProvider) {
    return new ScopedRegistryFactory(mapProvider, setProvider);
  }

  public static ViewDetails provide(Map<Class<?>, PresenterFactory> presenters, Provider<Set<ViewListener>> listeners) {
    return Preconditions.checkNotNull(ConfigModule.createScopedRegistry(presenters, listeners));
  }

  @Override
  public ViewDetails get() {
    // Passing setProvider rather than setProvider.get() defers the listener lookup to
    // createScopedRegistry instead of resolving the set here.
    return provide(mapProvider.get(), setProvider);
  }
}
