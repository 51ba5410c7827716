/*
 * Builds ComponentProvider objects around a ProvidedComponent.ComponentBuilder. get() resolves the
 * stored provider, and newInstance passes the builder to the ComponentProvider constructor.
 */
package app.factories.router;

import dagger.internal.Factory;
import javax.inject.Provider;
import providedcomponent.ProvidedComponent.ComponentBuilder;

public final class RouterFactory implements Factory<ComponentProvider> {
  public final Provider<ComponentBuilder> sourceProvider;

  public RouterFactory(Provider<ComponentBuilder> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  /**
   * Creates a new ComponentProvider on every call.
   */
  @Override
  public ComponentProvider get() {
    return newInstance(sourceProvider.get());
  }

  public static RouterFactory create(Provider<ComponentBuilder> sourceProvider) {
    return new RouterFactory(sourceProvider);
  }

  public static ComponentProvider newInstance(ComponentBuilder builder) {
    return new ComponentProvider(builder);
  }
}
