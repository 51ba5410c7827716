package di.payments;

import dagger.internal.Factory;

import javax.inject.Provider;

import paymentstate.PaymentStateComponent;

/**
 * Every get() builds a new MposOnboardingBuilder around the PaymentStateComponent.Builder the
 * provider returns at that moment.
 */
public final class PaymentStateFactory implements Factory<MposOnboardingBuilder> {
  public final Provider<PaymentStateComponent.Builder> provider;

  public PaymentStateFactory(Provider<PaymentStateComponent.Builder> provider) {
    this.provider = provider;
  }

  public static PaymentStateFactory create(Provider<PaymentStateComponent.Builder> provider) {
    return new PaymentStateFactory(provider);
  }

  public static MposOnboardingBuilder newInstance(PaymentStateComponent.Builder builder) {
    return new MposOnboardingBuilder(builder);
  }

  @Override
  public MposOnboardingBuilder get() {
    return newInstance(provider.get());
  }
}
