/*
 * Supplies StandingOrderRepository objects to Dagger. get() resolves a StandingOrderApi from the
 * stored provider, and newInstance constructs a new repository around it, so every get() call
 * creates a separate repository.
 */
package app.standingorder;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StandingOrderFactory implements Factory<StandingOrderRepository> {
  public final Provider<StandingOrderApi> sourceProvider;

  public StandingOrderFactory(Provider<StandingOrderApi> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public StandingOrderRepository get() {
    return newInstance(sourceProvider.get());
  }

  public static StandingOrderFactory create(Provider<StandingOrderApi> sourceProvider) {
    return new StandingOrderFactory(sourceProvider);
  }

  public static StandingOrderRepository newInstance(StandingOrderApi source) {
    return new StandingOrderRepository(source);
  }
}
