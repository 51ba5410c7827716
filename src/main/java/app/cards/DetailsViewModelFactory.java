/*
 * Wires a CardsMerger into Dagger; the constructor and create only store the three Providers, and
 * newInstance is the single place that calls the CardsMerger constructor, used by get() and by any
 * direct caller.
 */
package app.cards;

import dagger.internal.Factory;

import app.cards.googlepay.GooglePayTokenInfo;
import app.router.StreamProvider;
import app.wallet4.WalletRepository;

import b40.o_2;

import javax.inject.Provider;

import java.util.List;

/**
 * Builds a CardsMerger around another CardsRepository, a WalletRepository and a
 * stream of GooglePayTokenInfo lists. Each get() resolves all three again.
 */
public final class DetailsViewModelFactory implements Factory<CardsMerger> {
  /**
   * Despite its name, this yields the CardsRepository that newInstance passes as the delegate, the
   * first CardsMerger argument.
   */
  public final Provider<CardsRepository> stateProvider;

  public final Provider<WalletRepository> repositoryProvider;

  public final Provider<StreamProvider<o_2<List<GooglePayTokenInfo>>>> listProvider;

  public DetailsViewModelFactory(Provider<CardsRepository> stateProvider,
      Provider<WalletRepository> repositoryProvider,
      Provider<StreamProvider<o_2<List<GooglePayTokenInfo>>>> listProvider) {
    this.stateProvider = stateProvider;
    this.repositoryProvider = repositoryProvider;
    this.listProvider = listProvider;
  }

  public static DetailsViewModelFactory create(Provider<CardsRepository> stateProvider,
      Provider<WalletRepository> repositoryProvider,
      Provider<StreamProvider<o_2<List<GooglePayTokenInfo>>>> listProvider) {
    return new DetailsViewModelFactory(stateProvider, repositoryProvider, listProvider);
  }

  public static CardsMerger newInstance(CardsRepository delegate, WalletRepository repository,
      StreamProvider<o_2<List<GooglePayTokenInfo>>> listProvider) {
    return new CardsMerger(delegate, repository, listProvider);
  }

  @Override
  public CardsMerger get() {
    // Because each Provider is resolved anew, the merger is new every time; whether the delegate
    // or repository is shared between mergers depends on how those Providers are scoped.
    return newInstance(stateProvider.get(), repositoryProvider.get(), listProvider.get());
  }
}
