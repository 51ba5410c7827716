/*
 * Dagger factory that wraps one OnboardingComponent.Builder provider and, on each get() call,
 * resolves it and constructs a fresh OnboardingWatcherBuilder around the result; newInstance
 * performs the same construction from a builder already in hand.
 */
package app.onboarding4;

import dagger.internal.Factory;
import app.onboarding.OnboardingComponent;
import javax.inject.Provider;

public final class ReaderFactory implements Factory<OnboardingWatcherBuilder> {
  public final Provider<OnboardingComponent.Builder> provider;

  public ReaderFactory(Provider<OnboardingComponent.Builder> provider) {
    this.provider = provider;
  }

  public static ReaderFactory create(
      Provider<OnboardingComponent.Builder> provider) {
    return new ReaderFactory(provider);
  }

  public static OnboardingWatcherBuilder newInstance(OnboardingComponent.Builder builder) {
    return new OnboardingWatcherBuilder(builder);
  }

  @Override
  public OnboardingWatcherBuilder get() {
    return newInstance(provider.get());
  }
}
