/*
 * Supplies a lazily created Router by calling the ChangeEvent module's getRouterLazy with a Clock
 * and an EmptyStateBuilder. The module instance is fixed at construction, while both dependencies
 * are fetched from their providers on each get. A null Lazy from the module makes
 * Preconditions.checkNotNull throw.
 */
package app.injection;

import app.architect.Router;
import clock.Clock;
import fc.EmptyStateBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.Lazy;
import javax.inject.Provider;

public final class SchedulerProviderFactory implements Factory<Lazy<Router>> {
  public final ChangeEvent module;

  public final Provider<Clock> clockProvider;

  /**
   * Named pluginProvider, but it supplies the EmptyStateBuilder that becomes the second argument
   * to getRouterLazy.
   */
  public final Provider<EmptyStateBuilder> pluginProvider;

  public SchedulerProviderFactory(ChangeEvent module, Provider<Clock> clockProvider,Provider<EmptyStateBuilder> pluginProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
    this.pluginProvider = pluginProvider;
  }

  public static SchedulerProviderFactory create(ChangeEvent module, Provider<Clock> clockProvider, Provider<EmptyStateBuilder> pluginProvider) {
    return new SchedulerProviderFactory(module, clockProvider, pluginProvider);
  }

  public static Lazy<Router> provide(ChangeEvent instance, Clock clock, EmptyStateBuilder provider) {
    return Preconditions.checkNotNull(instance.getRouterLazy(clock, provider));
  }

  @Override
  public Lazy<Router> get() {
    return provide(module, clockProvider.get(), pluginProvider.get());
  }
}
