/*
 * Supplies a new OverviewInteractor on each get call, wrapping the OverviewFlow read from its one
 * provider. newInstance builds one directly when a flow is already at hand.
 */
package app.factory.transactiondetails;

import dagger.internal.Factory;

import app.overview4.OverviewFlow;

import javax.inject.Provider;

public final class AdapterFactory implements Factory<OverviewInteractor> {
  public final Provider<OverviewFlow> firstProvider;

  public AdapterFactory(Provider<OverviewFlow> firstProvider) {
    this.firstProvider = firstProvider;
  }

  public static AdapterFactory create(Provider<OverviewFlow> firstProvider) {
    return new AdapterFactory(firstProvider);
  }

  public static OverviewInteractor newInstance(OverviewFlow adapterProvider) {
    return new OverviewInteractor(adapterProvider);
  }

  @Override
  public OverviewInteractor get() {
    return newInstance(firstProvider.get());
  }
}
