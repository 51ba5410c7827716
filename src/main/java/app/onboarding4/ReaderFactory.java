package app.onboarding4;

import a40.d_2;
import app.onboarding.OnboardingComponent;
import f50.a_2;

/**
 * Builds a new OnboardingWatcherBuilder on every get(). It is passed the
 * OnboardingComponent.Builder that provider yields at that call.
 */
public final class ReaderFactory implements d_2<OnboardingWatcherBuilder> {
  public final a_2<OnboardingComponent.Builder> provider;

  public ReaderFactory(a_2<OnboardingComponent.Builder> provider) {
    this.provider = provider;
  }

  public static ReaderFactory create(
      a_2<OnboardingComponent.Builder> provider) {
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
