/*
 * Supplies CardRemoteRepository instances to a Dagger graph from five providers, held in fields
 * whose names do not describe the types they yield. The constructor or the static create stores
 * the providers. get reads one value from each and passes them to newInstance, which calls the
 * repository constructor. newInstance can also be called directly with ready values, bypassing the
 * providers entirely.
 */
package app.card2;

import dagger.internal.Factory;

import app.cards.CardsRepository;

import app.feature3.FeatureRepository;

import app.cards.token.DigitizedTokenMetadataListener;

import app.locale.LanguageRepository;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory<CardRemoteRepository> {
  /**
   * Yields the CardApi, the first constructor argument. Since no field name matches its type here,
   * change the wiring by type and position rather than by name.
   */
  public final Provider<CardApi> navigatorProvider;

  public final Provider<FeatureRepository> viewStateProvider;

  public final Provider<CardsRepository> viewRouterProvider;

  public final Provider<DigitizedTokenMetadataListener> viewEventsProvider;

  public final Provider<LanguageRepository> viewLoggerProvider;

  public ViewModelFactory(Provider<CardApi> navigatorProvider,
      Provider<FeatureRepository> viewStateProvider, Provider<CardsRepository> viewRouterProvider,
      Provider<DigitizedTokenMetadataListener> viewEventsProvider,
      Provider<LanguageRepository> viewLoggerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewStateProvider = viewStateProvider;
    this.viewRouterProvider = viewRouterProvider;
    this.viewEventsProvider = viewEventsProvider;
    this.viewLoggerProvider = viewLoggerProvider;
  }

  @Override
  public CardRemoteRepository get() {
    // Java evaluates arguments left to right, so the providers are asked once each in field order,
    // and every call yields a new repository.
    return newInstance(navigatorProvider.get(), viewStateProvider.get(), viewRouterProvider.get(), viewEventsProvider.get(), viewLoggerProvider.get());
  }

  public static ViewModelFactory create(Provider<CardApi> navigatorProvider,
      Provider<FeatureRepository> viewStateProvider,
      Provider<CardsRepository> viewRouterProvider,
      Provider<DigitizedTokenMetadataListener> viewEventsProvider,
      Provider<LanguageRepository> viewLoggerProvider) {
    return new ViewModelFactory(navigatorProvider, viewStateProvider, viewRouterProvider, viewEventsProvider, viewLoggerProvider);
  }

  public static CardRemoteRepository newInstance(CardApi navigator, FeatureRepository viewState,
      CardsRepository viewRouter, DigitizedTokenMetadataListener viewEvents,
      LanguageRepository viewLogger) {
    // Parameter order must stay in step with both get and the CardRemoteRepository constructor.
    return new CardRemoteRepository(navigator, viewState, viewRouter, viewEvents, viewLogger);
  }
}
