/*
 * Supplies ServicesPaymentNodeBuilder instances: get() pulls a ServicesPaymentComponentBuilder
 * from the stored provider, and newInstance wraps it in a new node builder on every call.
 */
package app.factories.presentation;

import dagger.internal.Factory;
import javax.inject.Provider;
import servicespayment.ServicesPaymentComponent;

public final class ServiceFactory implements Factory<ServicesPaymentNodeBuilder> {
  /**
   * Queried once on every get(); whether the component builder is reused across calls is decided
   * by this provider, not by the factory.
   */
  public final Provider<ServicesPaymentComponent.ServicesPaymentComponentBuilder> builderProvider;

  public ServiceFactory(
      Provider<ServicesPaymentComponent.ServicesPaymentComponentBuilder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public ServicesPaymentNodeBuilder get() {
    return newInstance(builderProvider.get());
  }

  public static ServiceFactory create(
      Provider<ServicesPaymentComponent.ServicesPaymentComponentBuilder> builderProvider) {
    return new ServiceFactory(builderProvider);
  }

  public static ServicesPaymentNodeBuilder newInstance(
      ServicesPaymentComponent.ServicesPaymentComponentBuilder builder) {
    return new ServicesPaymentNodeBuilder(builder);
  }
}
