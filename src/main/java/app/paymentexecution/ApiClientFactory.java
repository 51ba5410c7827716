/*
 * Dagger factory for PaymentExecutionNodeBuilder, which is built around a
 * PaymentExecutionComponent.Builder taken from the single provider.
 */
package app.paymentexecution;

import dagger.internal.Factory;
import paymentflow.PaymentExecutionComponent;
import javax.inject.Provider;

public final class ApiClientFactory implements Factory<PaymentExecutionNodeBuilder> {
  public final Provider<PaymentExecutionComponent.Builder> provider;

  public ApiClientFactory(Provider<PaymentExecutionComponent.Builder> provider) {
    this.provider = provider;
  }

  public static ApiClientFactory create(Provider<PaymentExecutionComponent.Builder> provider) {
    return new ApiClientFactory(provider);
  }

  public static PaymentExecutionNodeBuilder newInstance(PaymentExecutionComponent.Builder builder) {
    return new PaymentExecutionNodeBuilder(builder);
  }

  @Override
  public PaymentExecutionNodeBuilder get() {
    // A new node builder is made on every call; the component builder it wraps comes from the
    // provider, which decides whether that builder is shared.
    return newInstance(provider.get());
  }
}
