package app.search2;

import a40.d_2;

import app.cards2.CardsView;

import f50.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchIndexFactory implements d_2<CardsListPresenter> {
  public final a_2<CardsView> provider;

  public SearchIndexFactory(a_2<CardsView> provider) {
    this.provider = provider;
  }

  @Override
  public CardsListPresenter get() {
    return newInstance(provider.get());
  }

  public static SearchIndexFactory create(a_2<CardsView> provider) {
    return new SearchIndexFactory(provider);
  }

  public static CardsListPresenter newInstance(CardsView cardsView) {
    return new CardsListPresenter(cardsView);
  }
}
