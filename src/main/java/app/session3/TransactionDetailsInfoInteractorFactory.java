/*
 * Builds TransactionDetailsInfoInteractorImpl instances through Dagger's Factory interface. get()
 * reads an account data source, a String id and a ResultMapper from its providers, then builds a
 * new interactor from them on every call. create() only wraps the three providers, and newInstance
 * passes the values to the constructor in the same order.
 */
package app.session3;

import dagger.internal.Factory;

import account.selection.AccountDataSource;

import app.overview4.EnrichedTransaction;

import app.router.ResultMapper;

import b40.o_2;

import com.belleto.mobile.business.overview.plugins.transaction.info.TransactionDetailsInfoInteractorImpl;

import javax.inject.Provider;

import functional.util.Optional;

public final class TransactionDetailsInfoInteractorFactory implements Factory<TransactionDetailsInfoInteractorImpl> {
  public final Provider<AccountDataSource> accountProvider;

  /**
   * The id is read again at each get(), so each interactor gets whatever String the provider
   * returns at that moment.
   */
  public final Provider<String> idProvider;

  /**
   * Its mapper is passed as the constructor's third argument, map.
   */
  public final Provider<ResultMapper<String, o_2<Optional<EnrichedTransaction>>>>
      mapProvider;

  public TransactionDetailsInfoInteractorFactory(
      Provider<AccountDataSource> accountProvider,
      Provider<String> idProvider,
      Provider<ResultMapper<String, o_2<Optional<EnrichedTransaction>>>> mapProvider) {
    this.accountProvider = accountProvider;
    this.idProvider = idProvider;
    this.mapProvider = mapProvider;
  }

  @Override
  public TransactionDetailsInfoInteractorImpl get() {
    // Arguments go in constructor order: account source, id, mapper.
    return newInstance(accountProvider.get(), idProvider.get(), mapProvider.get());
  }

  public static TransactionDetailsInfoInteractorFactory create(
      Provider<AccountDataSource> accountProvider,
      Provider<String> idProvider,
      Provider<ResultMapper<String, o_2<Optional<EnrichedTransaction>>>> mapProvider) {
    return new TransactionDetailsInfoInteractorFactory(accountProvider, idProvider, mapProvider);
  }

  /** Proxies {@link TransactionDetailsInfoInteractorImpl#TransactionDetailsInfoInteractorImpl}. */
  public static TransactionDetailsInfoInteractorImpl newInstance(
      AccountDataSource account,
      String id,
      ResultMapper<String, o_2<Optional<EnrichedTransaction>>> map) {
    return new TransactionDetailsInfoInteractorImpl(account, id, map);
  }
}
