/*
 * Supplies NotAuthenticatedCardsListInteractorImpl instances from seven providers. The constructor
 * and create only store them; each get call resolves all seven and passes the results, in field
 * order, to the interactor's constructor. The dependencies mix a customer profile repository, a
 * lazily provided list of cards, a renderer, and several stream and mapper wrappers over RxJava
 * types, so the generic type arguments, not the field names, tell the bindings apart.
 */
package app.cards2;

import app.cards.Card;
import app.cards.WalletView;

import app.factories.core3.CustomerProfileRepository;

import app.router.LazyStreamProvider;
import app.router.ResultMapper;
import app.router.StreamProvider;

import com.belleto.mobile.business.cards.notauth.list.NotAuthenticatedCardsListInteractorImpl;

import dagger.internal.Factory;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

import kotlin.Pair;

public final class NotAuthenticatedCardsListInteractorFactory implements Factory<NotAuthenticatedCardsListInteractorImpl> {
  /**
   * Field names do not follow their types: for example, interactorProvider yields a
   * CustomerProfileRepository and mapperProvider a CardsRenderer.
   */
  public final Provider<CustomerProfileRepository> interactorProvider;

  public final Provider<LazyStreamProvider<List<Card>>> cardsProvider;

  /**
   * Maps a pair of WalletView and String to a Disposable; two ResultMapper fields exist, and only
   * their type arguments distinguish them.
   */
  public final Provider<ResultMapper<Pair<WalletView, String>, Disposable>> accountsProvider;

  /**
   * resultProvider and flagProvider are both StreamProvider providers but differ in the stream
   * type: Completable versus Observable of Boolean.
   */
  public final Provider<StreamProvider<Completable>> resultProvider;

  public final Provider<CardsRenderer> mapperProvider;

  public final Provider<ResultMapper<String, Single<Boolean>>> tokenProvider;

  public final Provider<StreamProvider<Observable<Boolean>>> flagProvider;

  public NotAuthenticatedCardsListInteractorFactory(
      Provider<CustomerProfileRepository> interactorProvider,
      Provider<LazyStreamProvider<List<Card>>> cardsProvider,
      Provider<ResultMapper<Pair<WalletView, String>, Disposable>> accountsProvider,
      Provider<StreamProvider<Completable>> resultProvider, Provider<CardsRenderer> mapperProvider,
      Provider<ResultMapper<String, Single<Boolean>>> tokenProvider,
      Provider<StreamProvider<Observable<Boolean>>> flagProvider) {
    this.interactorProvider = interactorProvider;
    this.cardsProvider = cardsProvider;
    this.accountsProvider = accountsProvider;
    this.resultProvider = resultProvider;
    this.mapperProvider = mapperProvider;
    this.tokenProvider = tokenProvider;
    this.flagProvider = flagProvider;
  }

  public static NotAuthenticatedCardsListInteractorFactory create(
      Provider<CustomerProfileRepository> interactorProvider,
      Provider<LazyStreamProvider<List<Card>>> cardsProvider,
      Provider<ResultMapper<Pair<WalletView, String>, Disposable>> accountsProvider,
      Provider<StreamProvider<Completable>> resultProvider, Provider<CardsRenderer> mapperProvider,
      Provider<ResultMapper<String, Single<Boolean>>> tokenProvider,
      Provider<StreamProvider<Observable<Boolean>>> flagProvider) {
    return new NotAuthenticatedCardsListInteractorFactory(interactorProvider, cardsProvider, accountsProvider, resultProvider, mapperProvider, tokenProvider, flagProvider);
  }

  /**
   * Parameters keep the field names but take resolved instances, and they are forwarded in the
   * same order to the interactor constructor.
   */
  public static NotAuthenticatedCardsListInteractorImpl newInstance(
      CustomerProfileRepository interactorProvider, LazyStreamProvider<List<Card>> cardsProvider,
      ResultMapper<Pair<WalletView, String>, Disposable> accountsProvider,
      StreamProvider<Completable> resultProvider, CardsRenderer mapperProvider,
      ResultMapper<String, Single<Boolean>> tokenProvider,
      StreamProvider<Observable<Boolean>> flagProvider) {
    return new NotAuthenticatedCardsListInteractorImpl(interactorProvider, cardsProvider, accountsProvider, resultProvider, mapperProvider, tokenProvider, flagProvider);
  }

  @Override
  public NotAuthenticatedCardsListInteractorImpl get() {
    // All seven providers are resolved on every call, left to right, so a failing provider stops
    // the build before the interactor is created.
    return newInstance(interactorProvider.get(), cardsProvider.get(), accountsProvider.get(), resultProvider.get(), mapperProvider.get(), tokenProvider.get(), flagProvider.get());
  }
}
