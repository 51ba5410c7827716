/*
 * Supplies ComponentBuilderHolder to Dagger. get resolves a t30.Component.Builder provider, and
 * newInstance wraps the builder in a new holder.
 */
package bj;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComponentBuilderHolderFactory implements Factory<ComponentBuilderHolder> {
  /**
   * The provider is only stored, and the builder is fetched again each time get runs.
   */
  public final Provider<t30.Component.Builder> provider;

  public ComponentBuilderHolderFactory(Provider<t30.Component.Builder> provider) {
    this.provider = provider;
  }

  public static ComponentBuilderHolderFactory create(Provider<t30.Component.Builder> provider) {
    return new ComponentBuilderHolderFactory(provider);
  }

  public static ComponentBuilderHolder newInstance(t30.Component.Builder componentBuilder) {
    return new ComponentBuilderHolder(componentBuilder);
  }

  @Override
  public ComponentBuilderHolder get() {
    return newInstance(provider.get());
  }
}
