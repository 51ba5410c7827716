package app.card2;

import a40.d_2;

import app.cards.CardsRepository;

import app.feature3.FeatureRepository;

import app.cards.token.DigitizedTokenMetadataListener;

import app.locale.LanguageRepository;

import f50.a_2;

/**
 * Supplies CardRemoteRepository from five providers. Each field's provider type, not its name,
 * fixes the argument slot it fills.
 */
public final class ViewModelFactory implements d_2<CardRemoteRepository> {
  public final a_2<CardApi> navigatorProvider;

  public final a_2<FeatureRepository> viewStateProvider;

  public final a_2<CardsRepository> viewRouterProvider;

  public final a_2<DigitizedTokenMetadataListener> viewEventsProvider;

  public final a_2<LanguageRepository> viewLoggerProvider;

  public ViewModelFactory(a_2<CardApi> navigatorProvider,
      a_2<FeatureRepository> viewStateProvider, a_2<CardsRepository> viewRouterProvider,
      a_2<DigitizedTokenMetadataListener> viewEventsProvider,
      a_2<LanguageRepository> viewLoggerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewStateProvider = viewStateProvider;
    this.viewRouterProvider = viewRouterProvider;
    this.viewEventsProvider = viewEventsProvider;
    this.viewLoggerProvider = viewLoggerProvider;
  }

  @Override
  public CardRemoteRepository get() {
    // Builds a new CardRemoteRepository per call, with all five providers resolved at that moment,
    // left to right.
    return newInstance(navigatorProvider.get(), viewStateProvider.get(), viewRouterProvider.get(), viewEventsProvider.get(), viewLoggerProvider.get());
  }

  public static ViewModelFactory create(a_2<CardApi> navigatorProvider,
      a_2<FeatureRepository> viewStateProvider,
      a_2<CardsRepository> viewRouterProvider,
      a_2<DigitizedTokenMetadataListener> viewEventsProvider,
      a_2<LanguageRepository> viewLoggerProvider) {
    return new ViewModelFactory(navigatorProvider, viewStateProvider, viewRouterProvider, viewEventsProvider, viewLoggerProvider);
  }

  /**
   * The parameter order must stay as CardRemoteRepository's constructor declares it, because the
   * call below passes the values by position.
   */
  public static CardRemoteRepository newInstance(CardApi navigator, FeatureRepository viewState,
      CardsRepository viewRouter, DigitizedTokenMetadataListener viewEvents,
      LanguageRepository viewLogger) {
    return new CardRemoteRepository(navigator, viewState, viewRouter, viewEvents, viewLogger);
  }
}
