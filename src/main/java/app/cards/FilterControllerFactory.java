/*
 * Makes ReplenishCardsUseCase objects for Dagger from a WalletRepository and a lazy stream
 * provider of Card lists. The constructor and create only keep the two Providers; get() resolves
 * both and passes them through newInstance to the ReplenishCardsUseCase constructor, building a
 * new use case on each call.
 */
package app.cards;

import dagger.internal.Factory;

import app.router.LazyStreamProvider;
import app.wallet4.WalletRepository;

import javax.inject.Provider;

import java.util.List;

public final class FilterControllerFactory implements Factory<ReplenishCardsUseCase> {
  public final Provider<WalletRepository> repositoryProvider;

  public final Provider<LazyStreamProvider<List<Card>>> listProvider;

  public FilterControllerFactory(Provider<WalletRepository> repositoryProvider,
      Provider<LazyStreamProvider<List<Card>>> listProvider) {
    this.repositoryProvider = repositoryProvider;
    this.listProvider = listProvider;
  }

  public static FilterControllerFactory create(Provider<WalletRepository> repositoryProvider,
      Provider<LazyStreamProvider<List<Card>>> listProvider) {
    return new FilterControllerFactory(repositoryProvider, listProvider);
  }

  public static ReplenishCardsUseCase newInstance(WalletRepository repository,
      LazyStreamProvider<List<Card>> listProvider) {
    return new ReplenishCardsUseCase(repository, listProvider);
  }

  @Override
  public ReplenishCardsUseCase get() {
    // Repository first, then card list, matching the constructor's parameter order.
    return newInstance(repositoryProvider.get(), listProvider.get());
  }
}
