/*
 * Dagger factory for TransactionDetailsActionsInteractorImpl. It is built from a
 * FeatureRepository, a transaction id String, a ResultMapper from String to o_2 of Optional
 * EnrichedTransaction, and a SelectedCustomer. get() resolves the four providers and passes the
 * values by position to newInstance, which calls the constructor.
 */
package app.overview.transactiondetails;

import dagger.internal.Factory;

import app.factories.core3.SelectedCustomer;
import app.feature3.FeatureRepository;
import app.overview4.EnrichedTransaction;
import app.router.ResultMapper;

import b40.o_2;

import com.belleto.mobile.business.overview.plugins.transaction.actions.TransactionDetailsActionsInteractorImpl;

import javax.inject.Provider;

import functional.util.Optional;

public final class TransactionDetailsActionsInteractorFactory implements Factory<TransactionDetailsActionsInteractorImpl> {
  public final Provider<FeatureRepository> sessionProvider;

  /**
   * The transaction id arrives through a Provider of String, so its value is whatever the binding
   * yields at the moment get() runs.
   */
  public final Provider<String> transactionIdProvider;

  /**
   * Supplies the mapper that newInstance passes on as observeTransaction; its String input has the
   * same type as transactionId.
   */
  public final Provider<ResultMapper<String, o_2<Optional<EnrichedTransaction>>>> actionsProvider;

  public final Provider<SelectedCustomer> analyticsProvider;

  public TransactionDetailsActionsInteractorFactory(
      Provider<FeatureRepository> sessionProvider, Provider<String> transactionIdProvider,
      Provider<ResultMapper<String, o_2<Optional<EnrichedTransaction>>>> actionsProvider,
      Provider<SelectedCustomer> analyticsProvider) {
    this.sessionProvider = sessionProvider;
    this.transactionIdProvider = transactionIdProvider;
    this.actionsProvider = actionsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TransactionDetailsActionsInteractorImpl get() {
    return newInstance(sessionProvider.get(), transactionIdProvider.get(), actionsProvider.get(), analyticsProvider.get());
  }

  public static TransactionDetailsActionsInteractorFactory create(
      Provider<FeatureRepository> sessionProvider, Provider<String> transactionIdProvider,
      Provider<ResultMapper<String, o_2<Optional<EnrichedTransaction>>>> actionsProvider,
      Provider<SelectedCustomer> analyticsProvider) {
    return new TransactionDetailsActionsInteractorFactory(sessionProvider, transactionIdProvider, actionsProvider, analyticsProvider);
  }

  /**
   * Parameters follow get() order: FeatureRepository, transaction id, mapper, SelectedCustomer.
   * The String is not checked for null or emptiness here.
   */
  public static TransactionDetailsActionsInteractorImpl newInstance(FeatureRepository session,
      String transactionId,
      ResultMapper<String, o_2<Optional<EnrichedTransaction>>> observeTransaction,
      SelectedCustomer analytics) {
    return new TransactionDetailsActionsInteractorImpl(session, transactionId, observeTransaction, analytics);
  }
}
