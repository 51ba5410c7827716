/*
 * Supplies PaymentRequestNodeBuilder instances: get() takes an ApiComponent builder from the
 * stored provider, and newInstance wraps it in a new node builder.
 */
package app.factories.ui;

import app.feature.api.ApiComponent;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BuilderFactory implements Factory<PaymentRequestNodeBuilder> {
  public final Provider<ApiComponent.ApiComponentBuilder> builderProvider;

  public BuilderFactory(Provider<ApiComponent.ApiComponentBuilder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public PaymentRequestNodeBuilder get() {
    return newInstance(builderProvider.get());
  }

  public static BuilderFactory create(
      Provider<ApiComponent.ApiComponentBuilder> builderProvider) {
    return new BuilderFactory(builderProvider);
  }

  /**
   * Static path for callers that already hold the component builder and need no provider.
   */
  public static PaymentRequestNodeBuilder newInstance(
      ApiComponent.ApiComponentBuilder builder) {
    return new PaymentRequestNodeBuilder(builder);
  }
}
