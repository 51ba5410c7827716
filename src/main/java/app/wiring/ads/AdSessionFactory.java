/*
 * Supplies WalletOnboardingBuilder objects for Dagger, each wrapping a PresenterComponent.Builder
 * taken from one provider.
 */
package app.wiring.ads;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.presenters.PresenterComponent;

public final class AdSessionFactory implements Factory<WalletOnboardingBuilder> {
  public final Provider<PresenterComponent.Builder> provider;

  public AdSessionFactory(Provider<PresenterComponent.Builder> provider) {
    this.provider = provider;
  }

  public static AdSessionFactory create(Provider<PresenterComponent.Builder> provider) {
    return new AdSessionFactory(provider);
  }

  public static WalletOnboardingBuilder newInstance(PresenterComponent.Builder builder) {
    return new WalletOnboardingBuilder(builder);
  }

  @Override
  public WalletOnboardingBuilder get() {
    // Fetches a builder from the provider on every call, so each WalletOnboardingBuilder gets
    // whatever builder the provider hands out at that moment.
    return newInstance(provider.get());
  }
}
