/*
 * Gives Dagger MposOnboardingBuilder objects. The component-builder provider is fixed by the
 * constructor or create(), and get() routes its current value through newInstance(), which can
 * also wrap a builder passed in directly.
 */
package di.payments;

import dagger.internal.Factory;

import javax.inject.Provider;

import mpos.MposOnboardingComponent;

/**
 * Every get() builds a new MposOnboardingBuilder around the MposOnboardingComponent.Builder the
 * provider returns at that moment.
 */
public final class PaymentStateFactory implements Factory<MposOnboardingBuilder> {
  /**
   * Read only inside get(), never during construction.
   */
  public final Provider<MposOnboardingComponent.Builder> provider;

  public PaymentStateFactory(Provider<MposOnboardingComponent.Builder> provider) {
    this.provider = provider;
  }

  public static PaymentStateFactory create(Provider<MposOnboardingComponent.Builder> provider) {
    return new PaymentStateFactory(provider);
  }

  public static MposOnboardingBuilder newInstance(MposOnboardingComponent.Builder builder) {
    return new MposOnboardingBuilder(builder);
  }

  @Override
  public MposOnboardingBuilder get() {
    return newInstance(provider.get());
  }
}
