/*
 * Produces a ServiceNodeBuilder on each get(), constructing it around the
 * ServicesFeature.ComponentBuilder that its provider returns on that call.
 */
package app.factories.gamma;

import dagger.internal.Factory;
import javax.inject.Provider;
import h20.ServicesFeature.ComponentBuilder;

public final class ControllerFactory implements Factory<ServiceNodeBuilder> {
  public final Provider<ComponentBuilder> serviceProvider;

  public ControllerFactory(Provider<ComponentBuilder> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static ControllerFactory create(Provider<ComponentBuilder> serviceProvider) {
    return new ControllerFactory(serviceProvider);
  }

  /**
   * Builds the node builder without a provider, for callers that already have a ComponentBuilder.
   */
  public static ServiceNodeBuilder newInstance(ComponentBuilder service) {
    return new ServiceNodeBuilder(service);
  }

  @Override
  public ServiceNodeBuilder get() {
    return newInstance(serviceProvider.get());
  }
}
