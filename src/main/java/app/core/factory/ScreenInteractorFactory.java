package app.core.factory;

import a40.d_2;

import app.device3.LifecycleSource;

/**
 * Yields a WidgetActivityGate. Each get() builds a new gate around whatever LifecycleSource the
 * provider returns at that moment.
 */
public final class ScreenInteractorFactory implements d_2<WidgetActivityGate> {
  public final f50.a_2<LifecycleSource> configProvider;

  public ScreenInteractorFactory(f50.a_2<LifecycleSource> configProvider) {
    this.configProvider = configProvider;
  }

  public static ScreenInteractorFactory create(f50.a_2<LifecycleSource> configProvider) {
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
