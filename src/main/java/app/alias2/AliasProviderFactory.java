package app.alias2;

import a40.d_2;

import app.factory.services.ServicesFlow;

import f50.a_2;

/**
 * Produces a new AliasOnboardingFlow wrapping the ServicesFlow from its provider on every get
 * call.
 */
public final class AliasProviderFactory implements d_2<AliasOnboardingFlow> {
  public final a_2<ServicesFlow> firstProvider;

  public AliasProviderFactory(a_2<ServicesFlow> firstProvider) {
    this.firstProvider = firstProvider;
  }

  public static AliasProviderFactory create(a_2<ServicesFlow> firstProvider) {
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
