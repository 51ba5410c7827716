/*
 * Supplies a new AliasOnboardingFlow on each get call, wrapping the ServicesFlow taken from its
 * one provider. newInstance does the same for callers that already hold a ServicesFlow.
 */
package app.alias2;

import dagger.internal.Factory;

import app.factory.services.ServicesFlow;

import javax.inject.Provider;

public final class AliasProviderFactory implements Factory<AliasOnboardingFlow> {
  public final Provider<ServicesFlow> firstProvider;

  public AliasProviderFactory(Provider<ServicesFlow> firstProvider) {
    this.firstProvider = firstProvider;
  }

  public static AliasProviderFactory create(Provider<ServicesFlow> firstProvider) {
    return new AliasProviderFactory(firstProvider);
  }

  public static AliasOnboardingFlow newInstance(ServicesFlow adapterProvider) {
    return new AliasOnboardingFlow(adapterProvider);
  }

  @Override
  public AliasOnboardingFlow get() {
    return newInstance(firstProvider.get());
  }
}
