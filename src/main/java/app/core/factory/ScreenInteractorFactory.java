/*
 * Dagger factory that builds a new WidgetActivityGate from the LifecycleSource held in
 * configProvider. get() reads that provider and hands the value to the static newInstance, which
 * can also be called directly with a ready LifecycleSource.
 */
package app.core.factory;

import dagger.internal.Factory;

import app.device3.LifecycleSource;

public final class ScreenInteractorFactory implements Factory<WidgetActivityGate> {
  public final javax.inject.Provider<LifecycleSource> configProvider;

  public ScreenInteractorFactory(javax.inject.Provider<LifecycleSource> configProvider) {
    this.configProvider = configProvider;
  }

  public static ScreenInteractorFactory create(javax.inject.Provider<LifecycleSource> configProvider) {
    return new ScreenInteractorFactory(configProvider);
  }

  public static WidgetActivityGate newInstance(LifecycleSource config) {
    return new WidgetActivityGate(config);
  }

  @Override
  public WidgetActivityGate get() {
    return newInstance(configProvider.get());
  }
}
