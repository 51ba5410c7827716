/*
 * Supplies AliasNodeBuilder objects for Dagger: get() asks the stored PresenterComponent.Factory
 * provider for a value each time and hands it to newInstance, which builds a new AliasNodeBuilder
 * with it.
 */
package alias;

import dagger.internal.Factory;

import app.network.client.PresenterComponent;

public final class AliasNodeBuilderFactory implements Factory<AliasNodeBuilder> {
  public final javax.inject.Provider<PresenterComponent.Factory> provider;

  public AliasNodeBuilderFactory(javax.inject.Provider<PresenterComponent.Factory> provider) {
    this.provider = provider;
  }

  @Override
  public AliasNodeBuilder get() {
    // Each call builds a new builder, but whether the factory it wraps is shared depends on what
    // the provider returns.
    return newInstance(provider.get());
  }

  public static AliasNodeBuilderFactory create(javax.inject.Provider<PresenterComponent.Factory> provider) {
    return new AliasNodeBuilderFactory(provider);
  }

  public static AliasNodeBuilder newInstance(PresenterComponent.Factory factory) {
    return new AliasNodeBuilder(factory);
  }
}
