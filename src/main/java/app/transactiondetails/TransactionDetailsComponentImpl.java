package app.transactiondetails;

import account.selection.AccountService;
import app.architect.PresenterFactory;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.factory.transactiondetails.OverviewListener;
import app.factory.transactiondetails.TransactionDetailsInteractorFactory;
import app.feature3.FeatureRepository;
import app.flow2.FlowExecutionSource;
import app.payments.di.TransactionRepository;
import app.root.RootInteractor;
import com.belleto.mobile.business.overview.Transaction;
import com.belleto.mobile.business.overview.statement.details.TransactionDetailsInteractorImpl;
import dagger.internal.DoubleCheck;
import functional.util.Either;
import io.reactivex.Observable;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import lv.belleto.mobile.R;

/**
 * The transaction details screen's component ({@link TransactionDetailsComponent}:
 * TransactionDetailsBuilder builds it for one transaction, given itself or by its id), written by
 * hand in the form that Dagger generates: TransactionDetailsInteractorImpl over the stored
 * transaction and its account's summary, which tells the listener when the screen is to close;
 * TransactionDetailsPresenter and TransactionDetailsScreen (layout view_transaction_details); its
 * router PaymentInputRouter starts a new payment to the counterparty as the payment form's flow.
 */
public final class TransactionDetailsComponentImpl implements TransactionDetailsComponent {
  private final Provider<PaymentInputRouter> routerProvider;

  private TransactionDetailsComponentImpl(Parent parent, Either<String, Transaction> transactionData,
      OverviewListener listener) {
    Provider<TransactionDetailsInteractorImpl> interactorProvider = DoubleCheck.provider(
        () -> TransactionDetailsInteractorFactory.newInstance(transactionData, listener,
            parent.accountService.get(), parent.featureRepository.get(),
            parent.transactionRepository.get()));
    Provider<Set<ViewListener>> viewsProvider = () -> Collections.<ViewListener>singleton(
        new TransactionDetailsScreen(parent.backClicks.get()));
    Provider<ViewDetails> viewDetailsProvider = DoubleCheck.provider(() -> {
      Map<Class<?>, PresenterFactory> presenters = Collections.<Class<?>, PresenterFactory>
          singletonMap(TransactionDetailsView.class, new TransactionDetailsPresenter(interactorProvider.get()));
      return ViewDetails.Companion.PrioritizedViewDetails(R.layout.view_transaction_details,
          Priority.NORMAL, presenters, viewsProvider);
    });
    this.routerProvider = DoubleCheck.provider(() -> new PaymentInputRouter(
        parent.flowExecutionSource.get(), interactorProvider.get(), viewDetailsProvider.get(),
        parent.viewManager.get()));
  }

  @Override
  public PaymentInputRouter getState() {
    return routerProvider.get();
  }

  /**
   * What the details take from the customer's scope: the accounts (the transaction's account's
   * summary), the features that are enabled, the stored transactions, the back presses, the flows
   * (the payment form) and the view manager.
   */
  public static final class Parent {
    final Provider<AccountService> accountService;

    final Provider<FeatureRepository> featureRepository;

    final Provider<TransactionRepository> transactionRepository;

    final Provider<? extends Observable<Unit>> backClicks;

    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<AccountService> accountService,
        Provider<FeatureRepository> featureRepository,
        Provider<TransactionRepository> transactionRepository,
        Provider<? extends Observable<Unit>> backClicks,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource,
        Provider<ViewManager> viewManager) {
      this.accountService = accountService;
      this.featureRepository = featureRepository;
      this.transactionRepository = transactionRepository;
      this.backClicks = backClicks;
      this.flowExecutionSource = flowExecutionSource;
      this.viewManager = viewManager;
    }
  }

  /** The builder that TransactionDetailsBuilder builds through; each build makes a new component. */
  public static final class Builder implements TransactionDetailsComponent.Builder {
    private final Parent parent;

    private Either<String, Transaction> transactionData;

    private OverviewListener listener;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public TransactionDetailsComponent.Builder transactionData(
        Either<String, Transaction> transactionData) {
      this.transactionData = transactionData;
      return this;
    }

    @Override
    public TransactionDetailsComponent.Builder listener(OverviewListener listener) {
      this.listener = listener;
      return this;
    }

    @Override
    public TransactionDetailsComponent build() {
      if (transactionData == null) {
        throw new IllegalStateException("The transaction (or its id) must be set");
      }
      if (listener == null) {
        throw new IllegalStateException("OverviewListener must be set");
      }
      return new TransactionDetailsComponentImpl(parent, transactionData, listener);
    }
  }
}
