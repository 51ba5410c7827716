/*
 * Turns a Provider of AliasResolvingComponent.Builder into a Factory of AliasResolvingNodeBuilder.
 * Each get() fetches a builder and wraps it in a new node builder through newInstance.
 */
package selnemex;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsProviderFactory implements Factory<AliasResolvingNodeBuilder> {
  public final Provider<aliasnode.AliasResolvingComponent.Builder> sourceProvider;

  public SettingsProviderFactory(Provider<aliasnode.AliasResolvingComponent.Builder> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static SettingsProviderFactory create(Provider<aliasnode.AliasResolvingComponent.Builder> sourceProvider) {
    return new SettingsProviderFactory(sourceProvider);
  }

  /**
   * Does nothing with the component builder beyond handing it to the constructor.
   */
  public static AliasResolvingNodeBuilder newInstance(aliasnode.AliasResolvingComponent.Builder componentBuilder) {
    return new AliasResolvingNodeBuilder(componentBuilder);
  }

  @Override
  public AliasResolvingNodeBuilder get() {
    return newInstance(sourceProvider.get());
  }
}
