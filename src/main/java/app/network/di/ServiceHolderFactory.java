/*
 * Dagger factory that returns the NavigationItemDetails exposed by a ServiceHolder module
 * instance, which it keeps directly instead of behind a Provider.
 */
package app.network.di;

import dagger.internal.Preconditions;

import app.factories.core.NavigationItemDetails;

public final class ServiceHolderFactory implements dagger.internal.Factory<NavigationItemDetails> {
  public final ServiceHolder holder;

  public ServiceHolderFactory(ServiceHolder holder) {
    this.holder = holder;
  }

  public static ServiceHolderFactory create(ServiceHolder holder) {
    return new ServiceHolderFactory(holder);
  }

  public static NavigationItemDetails newInstance(ServiceHolder holder) {
    // getItemDetails is called again on every get, and a null result throws instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(holder.getItemDetails());
  }

  @Override
  public NavigationItemDetails get() {
    return newInstance(holder);
  }
}
