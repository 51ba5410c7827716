/*
 * Produces AliasResolvingBuilder objects by taking an AliasResolvingComponent.ComponentBuilder
 * from the stored provider and passing it to the builder's constructor. Each get() goes through
 * newInstance(), so every call returns a new builder.
 */
package app.di.network2;

import dagger.internal.Factory;

import aliasresolving.AliasResolvingComponent;

import javax.inject.Provider;

public final class RequestInterceptorFactory implements Factory<AliasResolvingBuilder> {
  public final Provider<AliasResolvingComponent.ComponentBuilder> provider;

  public RequestInterceptorFactory(Provider<AliasResolvingComponent.ComponentBuilder> provider) {
    this.provider = provider;
  }

  public static RequestInterceptorFactory create(Provider<AliasResolvingComponent.ComponentBuilder> provider) {
    return new RequestInterceptorFactory(provider);
  }

  /**
   * A static entry point for code that already has a component builder and needs no provider
   * indirection.
   */
  public static AliasResolvingBuilder newInstance(AliasResolvingComponent.ComponentBuilder componentBuilder) {
    return new AliasResolvingBuilder(componentBuilder);
  }

  @Override
  public AliasResolvingBuilder get() {
    return newInstance(provider.get());
  }
}
