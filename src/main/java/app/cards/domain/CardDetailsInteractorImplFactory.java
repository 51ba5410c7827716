/*
 * Assembles a CardDetailsInteractorImpl from sixteen injected dependencies: a listener, a card
 * observer mapper, the card id string, eight result mappers that each turn a String or a Pair into
 * an Rx Single, the selected customer and four repositories. The constructor and create only store
 * providers, so nothing is resolved until get. get pulls one value from every provider and hands
 * them by position to newInstance. newInstance can also be called directly with values already in
 * hand, which skips the providers.
 */
package app.cards.domain;

import dagger.internal.Factory;

import app.cards.Card;
import app.cards.CardsRepository2;

import io.reactivex.Observable;
import io.reactivex.Single;

import com.belleto.mobile.business.cards.details.CardDetailsInteractorImpl;

import javax.inject.Provider;

import app.di.transactions.ProvisionResult;
import app.di.transactions.TokenActionResult;

import kotlin.Pair;

import app.wallet4.WalletRepository;

import app.router.ResultMapper;

import app.factories.core3.SelectedCustomer;

import app.device3.DeviceRepository;

import app.feature3.FeatureRepository;

public final class CardDetailsInteractorImplFactory implements Factory<CardDetailsInteractorImpl> {
  /**
   * Field names differ from the newInstance parameter names they feed, so only position links
   * them; this one supplies the interactor's first argument, the listener.
   */
  public final Provider<CardDetailsListener> interactorProvider;

  public final Provider<ResultMapper<ObserveCard, Observable<Card>>> cardsProvider;

  /**
   * Supplies the card id string, passed third to the interactor on every get.
   */
  public final Provider<String> cardIdProvider;

  public final Provider<ResultMapper<String, Single<CardOperationResult>>> detailsProvider;

  public final Provider<ResultMapper<String, Single<UnblockCardResult>>> optionsProvider;

  /**
   * This is the only mapper whose input is a Pair of a String and a Boolean; it yields a Single of
   * UpdateCardResult.
   */
  public final Provider<ResultMapper<Pair<String, Boolean>, Single<UpdateCardResult>>> transactionsProvider;

  public final Provider<ResultMapper<String, Single<Boolean>>> flagsProvider;

  /**
   * Has the same type as limitsProvider, so the compiler cannot catch the two being swapped in the
   * constructor, create or get argument lists; cardType must stay before limits in each of them.
   */
  public final Provider<ResultMapper<String, Single<ProvisionResult>>> cardTypeProvider;

  public final Provider<ResultMapper<String, Single<ProvisionResult>>> limitsProvider;

  /**
   * Shares its exact type with notificationsProvider, so these two are also only told apart by
   * their position in every argument list.
   */
  public final Provider<ResultMapper<String, Single<TokenActionResult>>> statementsProvider;

  public final Provider<ResultMapper<String, Single<TokenActionResult>>> notificationsProvider;

  /**
   * Provides the SelectedCustomer, passed twelfth under the parameter name resource.
   */
  public final Provider<SelectedCustomer> resourceProvider;

  public final Provider<CardsRepository2> dependencyProvider;

  public final Provider<DeviceRepository> eventProvider;

  public final Provider<WalletRepository> storeProvider;

  public final Provider<FeatureRepository> analyticsProvider;

  public CardDetailsInteractorImplFactory(Provider<CardDetailsListener> interactorProvider,
      Provider<ResultMapper<ObserveCard, Observable<Card>>> cardsProvider, Provider<String> cardIdProvider,
      Provider<ResultMapper<String, Single<CardOperationResult>>> detailsProvider,
      Provider<ResultMapper<String, Single<UnblockCardResult>>> optionsProvider,
      Provider<ResultMapper<Pair<String, Boolean>, Single<UpdateCardResult>>> transactionsProvider,
      Provider<ResultMapper<String, Single<Boolean>>> flagsProvider,
      Provider<ResultMapper<String, Single<ProvisionResult>>> cardTypeProvider,
      Provider<ResultMapper<String, Single<ProvisionResult>>> limitsProvider,
      Provider<ResultMapper<String, Single<TokenActionResult>>> statementsProvider,
      Provider<ResultMapper<String, Single<TokenActionResult>>> notificationsProvider,
      Provider<SelectedCustomer> resourceProvider, Provider<CardsRepository2> dependencyProvider,
      Provider<DeviceRepository> eventProvider,
      Provider<WalletRepository> storeProvider,
      Provider<FeatureRepository> analyticsProvider) {
    // Providers are only stored here, so no dependency is created or fetched while the factory is
    // being built.
    this.interactorProvider = interactorProvider;
    this.cardsProvider = cardsProvider;
    this.cardIdProvider = cardIdProvider;
    this.detailsProvider = detailsProvider;
    this.optionsProvider = optionsProvider;
    this.transactionsProvider = transactionsProvider;
    this.flagsProvider = flagsProvider;
    this.cardTypeProvider = cardTypeProvider;
    this.limitsProvider = limitsProvider;
    this.statementsProvider = statementsProvider;
    this.notificationsProvider = notificationsProvider;
    this.resourceProvider = resourceProvider;
    this.dependencyProvider = dependencyProvider;
    this.eventProvider = eventProvider;
    this.storeProvider = storeProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static equivalent of the constructor. Its argument order must match the constructor's exactly,
   * because several parameters share a generic type.
   */
  public static CardDetailsInteractorImplFactory create(Provider<CardDetailsListener> interactorProvider,
      Provider<ResultMapper<ObserveCard, Observable<Card>>> cardsProvider,
      Provider<String> cardIdProvider,
      Provider<ResultMapper<String, Single<CardOperationResult>>> detailsProvider,
      Provider<ResultMapper<String, Single<UnblockCardResult>>> optionsProvider,
      Provider<ResultMapper<Pair<String, Boolean>, Single<UpdateCardResult>>> transactionsProvider,
      Provider<ResultMapper<String, Single<Boolean>>> flagsProvider,
      Provider<ResultMapper<String, Single<ProvisionResult>>> cardTypeProvider,
      Provider<ResultMapper<String, Single<ProvisionResult>>> limitsProvider,
      Provider<ResultMapper<String, Single<TokenActionResult>>> statementsProvider,
      Provider<ResultMapper<String, Single<TokenActionResult>>> notificationsProvider,
      Provider<SelectedCustomer> resourceProvider,
      Provider<CardsRepository2> dependencyProvider, Provider<DeviceRepository> eventProvider,
      Provider<WalletRepository> storeProvider,
      Provider<FeatureRepository> analyticsProvider) {
    return new CardDetailsInteractorImplFactory(interactorProvider, cardsProvider, cardIdProvider, detailsProvider, optionsProvider, transactionsProvider, flagsProvider, cardTypeProvider, limitsProvider, statementsProvider, notificationsProvider, resourceProvider, dependencyProvider, eventProvider, storeProvider, analyticsProvider);
  }

  /**
   * Builds the interactor from already resolved values and passes all sixteen to the
   * CardDetailsInteractorImpl constructor in the order they arrive.
   */
  public static CardDetailsInteractorImpl newInstance(CardDetailsListener interactor,
      ResultMapper<ObserveCard, Observable<Card>> cards, String cardId,
      ResultMapper<String, Single<CardOperationResult>> details,
      ResultMapper<String, Single<UnblockCardResult>> options,
      ResultMapper<Pair<String, Boolean>, Single<UpdateCardResult>> transactions,
      ResultMapper<String, Single<Boolean>> flags,
      ResultMapper<String, Single<ProvisionResult>> cardType,
      ResultMapper<String, Single<ProvisionResult>> limits,
      ResultMapper<String, Single<TokenActionResult>> statements,
      ResultMapper<String, Single<TokenActionResult>> notifications,
      SelectedCustomer resource, CardsRepository2 dependency,
      DeviceRepository event, WalletRepository store,
      FeatureRepository analytics) {
    return new CardDetailsInteractorImpl(interactor, cards, cardId, details, options, transactions, flags, cardType, limits, statements, notifications, resource, dependency, event, store, analytics);
  }

  @Override
  public CardDetailsInteractorImpl get() {
    // Java evaluates these arguments left to right, so providers are resolved in field order, from
    // interactorProvider first to analyticsProvider last; each call yields a new
    // CardDetailsInteractorImpl.
    return newInstance(interactorProvider.get(), cardsProvider.get(), cardIdProvider.get(), detailsProvider.get(), optionsProvider.get(), transactionsProvider.get(), flagsProvider.get(), cardTypeProvider.get(), limitsProvider.get(), statementsProvider.get(), notificationsProvider.get(), resourceProvider.get(), dependencyProvider.get(), eventProvider.get(), storeProvider.get(), analyticsProvider.get());
  }
}
