/*
 * Supplies NotAuthServicesComponentHolder objects to Dagger. Each get() takes a
 * RouterComponent.ComponentBuilder from the stored provider, and newInstance hands that builder to
 * a new holder.
 */
package app.notauth;

import dagger.internal.Factory;

import architecture.RouterComponent;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<NotAuthServicesComponentHolder> {
  public final Provider<RouterComponent.ComponentBuilder> provider;

  public ServiceFactory(Provider<RouterComponent.ComponentBuilder> provider) {
    this.provider = provider;
  }

  public static ServiceFactory create(Provider<RouterComponent.ComponentBuilder> provider) {
    return new ServiceFactory(provider);
  }

  @Override
  public NotAuthServicesComponentHolder get() {
    return newInstance(provider.get());
  }

  public static NotAuthServicesComponentHolder newInstance(RouterComponent.ComponentBuilder componentBuilder) {
    // A new holder is created per call; this factory keeps no reference to holders it has built.
    return new NotAuthServicesComponentHolder(componentBuilder);
  }
}
