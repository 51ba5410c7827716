/*
 * Produces NotAuthenticatedCardsNodeBuilder instances for Dagger by taking a
 * ComponentContract.ComponentBuilder from its provider and passing it to the constructor.
 */
package app.search2;

import dagger.internal.Factory;

import javax.inject.Provider;

import presentation.builder.ComponentContract;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchFactory implements Factory<NotAuthenticatedCardsNodeBuilder> {
  public final Provider<ComponentContract.ComponentBuilder> provider;

  public SearchFactory(Provider<ComponentContract.ComponentBuilder> provider) {
    this.provider = provider;
  }

  @Override
  public NotAuthenticatedCardsNodeBuilder get() {
    // Nothing is stored between calls, so two get() calls give two separate builders. They share a
    // ComponentBuilder only if the provider returns the same one.
    return newInstance(provider.get());
  }

  public static SearchFactory create(Provider<ComponentContract.ComponentBuilder> provider) {
    return new SearchFactory(provider);
  }

  public static NotAuthenticatedCardsNodeBuilder newInstance(
      ComponentContract.ComponentBuilder builder) {
    return new NotAuthenticatedCardsNodeBuilder(builder);
  }
}
