package app.biometric9;

import dagger.internal.Factory;

import app.overview.nodes.OverviewNodeFlow;

import javax.inject.Provider;

/**
 * Makes a new BrisaTecFlow on each get() around the OverviewNodeFlow the provider
 * returns at that call.
 */
public final class BiometricStateFactory implements Factory<BrisaTecFlow> {
  public final Provider<OverviewNodeFlow> provider;

  public BiometricStateFactory(Provider<OverviewNodeFlow> provider) {
    this.provider = provider;
  }

  public static BiometricStateFactory create(Provider<OverviewNodeFlow> provider) {
    return new BiometricStateFactory(provider);
  }

  @Override
  public BrisaTecFlow get() {
    return newInstance(provider.get());
  }

  public static BrisaTecFlow newInstance(OverviewNodeFlow overviewNodeFlow) {
    return new BrisaTecFlow(overviewNodeFlow);
  }
}
