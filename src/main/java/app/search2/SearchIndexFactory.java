/*
 * Creates CardsListPresenter objects for Dagger, each wrapping a CardsView obtained from the
 * single injected provider.
 */
package app.search2;

import dagger.internal.Factory;

import app.cards2.CardsView;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchIndexFactory implements Factory<CardsListPresenter> {
  public final Provider<CardsView> provider;

  public SearchIndexFactory(Provider<CardsView> provider) {
    this.provider = provider;
  }

  @Override
  public CardsListPresenter get() {
    // Each call resolves the provider again and returns a new presenter. No instance is kept.
    return newInstance(provider.get());
  }

  public static SearchIndexFactory create(Provider<CardsView> provider) {
    return new SearchIndexFactory(provider);
  }

  public static CardsListPresenter newInstance(CardsView cardsView) {
    return new CardsListPresenter(cardsView);
  }
}
