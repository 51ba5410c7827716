/*
 * Builds TransactionDetailsInteractorImpl for Dagger from six values. They are a
 * TransactionRepository, a transaction id String, a SelectedCustomer, a ResultMapper from String
 * to o_2 of an Optional EnrichedTransaction, a PluginRegistry and a BaseView. get reads each
 * provider once in that order, and newInstance passes the values by position to the interactor
 * constructor.
 */
package app.di.transactions2;

import dagger.internal.Factory;

import app.factories.core3.SelectedCustomer;
import app.overview4.EnrichedTransaction;
import prilaren.PluginRegistry;
import app.router.ResultMapper;

import b40.o_2;

import com.belleto.mobile.business.overview.statement.refactor.details.TransactionDetailsInteractorImpl;

import javax.inject.Provider;

import functional.util.Optional;

public final class TransactionDetailsInteractorFactory implements Factory<TransactionDetailsInteractorImpl> {
  public final Provider<TransactionRepository> repositoryProvider;

  /**
   * The id reaches the constructor unchecked; the factory does not apply mappingProvider's mapper
   * to it, even though both work with String.
   */
  public final Provider<String> transactionIdProvider;

  /**
   * Supplies the SelectedCustomer that newInstance calls payments, passed third.
   */
  public final Provider<SelectedCustomer> paymentsProvider;

  public final Provider<ResultMapper<String, o_2<Optional<EnrichedTransaction>>>> mappingProvider;

  /**
   * Supplies the PluginRegistry passed fifth under the name alias.
   */
  public final Provider<PluginRegistry> aliasProvider;

  /**
   * Supplies the BaseView passed last under the name digitization.
   */
  public final Provider<BaseView> digitizationProvider;

  public TransactionDetailsInteractorFactory(
      Provider<TransactionRepository> repositoryProvider,
      Provider<String> transactionIdProvider,
      Provider<SelectedCustomer> paymentsProvider,
      Provider<ResultMapper<String, o_2<Optional<EnrichedTransaction>>>> mappingProvider,
      Provider<PluginRegistry> aliasProvider,
      Provider<BaseView> digitizationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.transactionIdProvider = transactionIdProvider;
    this.paymentsProvider = paymentsProvider;
    this.mappingProvider = mappingProvider;
    this.aliasProvider = aliasProvider;
    this.digitizationProvider = digitizationProvider;
  }

  public static TransactionDetailsInteractorFactory create(
      Provider<TransactionRepository> repositoryProvider,
      Provider<String> transactionIdProvider,
      Provider<SelectedCustomer> paymentsProvider,
      Provider<ResultMapper<String, o_2<Optional<EnrichedTransaction>>>> mappingProvider,
      Provider<PluginRegistry> aliasProvider,
      Provider<BaseView> digitizationProvider) {
    return new TransactionDetailsInteractorFactory(repositoryProvider, transactionIdProvider, paymentsProvider, mappingProvider, aliasProvider, digitizationProvider);
  }

  public static TransactionDetailsInteractorImpl newInstance(TransactionRepository repository,
      String transactionId, SelectedCustomer payments,
      ResultMapper<String, o_2<Optional<EnrichedTransaction>>> mapping,
      PluginRegistry alias, BaseView digitization) {
    return new TransactionDetailsInteractorImpl(repository, transactionId, payments, mapping, alias, digitization);
  }

  @Override
  public TransactionDetailsInteractorImpl get() {
    // Six provider reads per call, left to right. TransactionRepositoryFactory also consumes the
    // TransactionRepository type, and the providers, not this factory, decide whether both get one
    // instance.
    return newInstance(repositoryProvider.get(), transactionIdProvider.get(), paymentsProvider.get(), mappingProvider.get(), aliasProvider.get(), digitizationProvider.get());
  }
}
