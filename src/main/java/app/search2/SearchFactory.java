package app.search2;

import a40.d_2;

import f50.a_2;

import presentation.builder.ComponentContract;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchFactory implements d_2<NotAuthenticatedCardsNodeBuilder> {
  public final a_2<ComponentContract.ComponentBuilder> provider;

  public SearchFactory(a_2<ComponentContract.ComponentBuilder> provider) {
    this.provider = provider;
  }

  @Override
  public NotAuthenticatedCardsNodeBuilder get() {
    return newInstance(provider.get());
  }

  public static SearchFactory create(a_2<ComponentContract.ComponentBuilder> provider) {
    return new SearchFactory(provider);
  }

  public static NotAuthenticatedCardsNodeBuilder newInstance(
      ComponentContract.ComponentBuilder builder) {
    return new NotAuthenticatedCardsNodeBuilder(builder);
  }
}
