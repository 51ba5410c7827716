package app.factory.transactiondetails;

import a40.d_2;

import app.overview4.OverviewFlow;

import f50.a_2;

/**
 * Produces a new OverviewInteractor wrapping the OverviewFlow on every get call, whatever the
 * class name suggests.
 */
public final class AdapterFactory implements d_2<OverviewInteractor> {
  public final a_2<OverviewFlow> firstProvider;

  public AdapterFactory(a_2<OverviewFlow> firstProvider) {
    this.firstProvider = firstProvider;
  }

  public static AdapterFactory create(a_2<OverviewFlow> firstProvider) {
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
