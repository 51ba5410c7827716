/*
 * Supplies BiometricPreferencesFlow objects to Dagger. Each get() pulls one OverviewNodeFlow from
 * the stored provider and passes it to newInstance, which constructs a new flow around it, so no
 * flow is cached.
 */
package app.biometric9;

import dagger.internal.Factory;

import app.overview.nodes.OverviewNodeFlow;

import javax.inject.Provider;

public final class BiometricStateFactory implements Factory<BiometricPreferencesFlow> {
  public final Provider<OverviewNodeFlow> provider;

  public BiometricStateFactory(Provider<OverviewNodeFlow> provider) {
    this.provider = provider;
  }

  public static BiometricStateFactory create(Provider<OverviewNodeFlow> provider) {
    return new BiometricStateFactory(provider);
  }

  @Override
  public BiometricPreferencesFlow get() {
    return newInstance(provider.get());
  }

  public static BiometricPreferencesFlow newInstance(OverviewNodeFlow overviewNodeFlow) {
    return new BiometricPreferencesFlow(overviewNodeFlow);
  }
}
