package statement;

import account.selection.AccountService;
import accountselection.AccountSelectionView;
import app.common.ViewManager;
import app.factories.core3.SelectedCustomer;
import app.feature3.FeatureRepository;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;
import app.overview.search2.OverviewSearchNodeBuilder;
import app.overview.search3.OverviewSearchBuilder;
import app.overview4.EnrichedTransaction;
import app.overview4.PaymentRepository;
import app.overview6.CoordinatorFactory;
import app.overview6.OverviewNavigator;
import app.overview6.OverviewViewState;
import app.overview6.ScreenFactory;
import app.overview6.TransactionListPresenter;
import app.payments.di.TransactionRepository;
import app.payments.di.TransactionSource;
import app.router.ResultMapper;
import app.transaction.viewstate.TransactionDetailsNodeBuilder;
import app.transactiondetails.TransactionDetailsBuilder;
import com.belleto.mobile.business.overview.plugins.statement.OverviewStatementInteractorImpl;
import dagger.internal.DoubleCheck;
import featuremodule.PluginDetailsViewModel;
import io.reactivex.Observable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.inject.Provider;
import overview.statement.OverviewStatementInteractorFactory;
import transaction.overview.CombinedTransactionRepository;
import transaction.overview.DetailedTransactionRepository;

/**
 * The statement list plug-in ({@link StatementComponent}: OverviewStatementNodeBuilder builds it
 * for the list that shows it), written by hand in the form that Dagger generates for a
 * subcomponent of the overview that holds the account selection: OverviewStatementInteractorImpl
 * over the selected account's (or the customer's) stored transactions and the overview repository
 * that pages them from the bank, its router OverviewNavigator (a transaction's details, the
 * search) and TransactionListPresenter, which lists the transactions by day and month and loads
 * new ones on each full refresh of the list.
 */
public final class StatementComponentImpl implements StatementComponent {
  private final Provider<OverviewStatementInteractorImpl> interactorProvider;

  private final Provider<OverviewNavigator> routerProvider;

  private final Provider<TransactionListPresenter> presenterProvider;

  private StatementComponentImpl(Parent parent, Provider<AccountSelectionView> selection,
      ListPluginViewStateStore store) {
    this.interactorProvider = DoubleCheck.provider(() -> OverviewStatementInteractorFactory.newInstance(
        parent.accountService.get(), parent.featureRepository.get(), parent.overviewRepository.get(),
        parent.transactionRepository.get(), selection.get(), parent.selectedCustomer.get(),
        parent.transactions.get()));
    this.presenterProvider = DoubleCheck.provider(() -> CoordinatorFactory.newInstance(
        interactorProvider.get(), store, selection.get(), StatementFeatures.INSTANCE.getTodayProvider()));
    this.routerProvider = DoubleCheck.provider(() -> {
      TransactionRepository transactions = parent.transactionRepository.get();
      OverviewStatementInteractorImpl interactor = interactorProvider.get();
      return ScreenFactory.newInstance(parent.featureRepository.get(),
          parent.transactionDetailsBuilder.get(), parent.transactionDetailsNodeBuilder.get(),
          new PluginDetailsViewModel(selection.get(), new DetailedTransactionRepository(transactions),
              new CombinedTransactionRepository(transactions)),
          parent.overviewSearchBuilder.get(), parent.overviewSearchNodeBuilder.get(), interactor,
          interactor, interactor, interactor, interactor, parent.viewManager.get());
    });
  }

  @Override
  public OverviewNavigator getState() {
    return routerProvider.get();
  }

  /** The statement's rows: the search header, the transactions, the sections' titles, loading and empty. */
  @Override
  public Map<Class<?>, ViewHolderFactory<?, ?>> getViewTypes() {
    Map<Class<?>, ViewHolderFactory<?, ?>> viewTypes = new LinkedHashMap<>();
    viewTypes.put(OverviewViewState.HeaderViewState.class, StatementFeatures.INSTANCE.createCardFeature());
    viewTypes.put(OverviewViewState.TransactionViewState.class, StatementFeatures.INSTANCE.createHiddenFeature());
    viewTypes.put(OverviewViewState.SeparatorViewState.Month.class, StatementFeatures.INSTANCE.createTransactionFeature());
    viewTypes.put(OverviewViewState.SeparatorViewState.SpacerSeparatorViewState.class, StatementFeatures.INSTANCE.createTransactionFeature());
    viewTypes.put(OverviewViewState.SeparatorViewState.DividerSeparatorViewState.class, StatementFeatures.INSTANCE.createTransactionFeature());
    viewTypes.put(OverviewViewState.SeparatorViewState.LineSeparatorViewState.class, StatementFeatures.INSTANCE.createTransactionFeature());
    viewTypes.put(OverviewViewState.FullLoadingViewState.class, StatementFeatures.INSTANCE.createSavingsFeature());
    viewTypes.put(OverviewViewState.LoadingViewState.class, StatementFeatures.INSTANCE.createLoanFeature());
    viewTypes.put(OverviewViewState.NoContentViewState.class, StatementFeatures.INSTANCE.createAccountFeature());
    return viewTypes;
  }

  /** The plug-in's one presenter, whose view states the list shows and to which it binds the rows' clicks. */
  @Override
  public PluginPresenter createRouterBuilder() {
    return presenterProvider.get();
  }

  /**
   * What the statement takes from the customer's scope: the features that are enabled, the
   * accounts, the selected customer, the overview repository (pages of transactions from the
   * bank), the stored transactions and their enriched form by source, the builders of the screens
   * it opens (a transaction's details, the search; each in its old and its rewritten form) and the
   * view manager.
   */
  public static final class Parent {
    final Provider<FeatureRepository> featureRepository;

    final Provider<AccountService> accountService;

    final Provider<SelectedCustomer> selectedCustomer;

    final Provider<PaymentRepository> overviewRepository;

    final Provider<TransactionRepository> transactionRepository;

    final Provider<ResultMapper<TransactionSource, Observable<List<EnrichedTransaction>>>> transactions;

    final Provider<TransactionDetailsBuilder> transactionDetailsBuilder;

    final Provider<TransactionDetailsNodeBuilder> transactionDetailsNodeBuilder;

    final Provider<OverviewSearchBuilder> overviewSearchBuilder;

    final Provider<OverviewSearchNodeBuilder> overviewSearchNodeBuilder;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<FeatureRepository> featureRepository,
        Provider<AccountService> accountService, Provider<SelectedCustomer> selectedCustomer,
        Provider<PaymentRepository> overviewRepository,
        Provider<TransactionRepository> transactionRepository,
        Provider<ResultMapper<TransactionSource, Observable<List<EnrichedTransaction>>>> transactions,
        Provider<TransactionDetailsBuilder> transactionDetailsBuilder,
        Provider<TransactionDetailsNodeBuilder> transactionDetailsNodeBuilder,
        Provider<OverviewSearchBuilder> overviewSearchBuilder,
        Provider<OverviewSearchNodeBuilder> overviewSearchNodeBuilder,
        Provider<ViewManager> viewManager) {
      this.featureRepository = featureRepository;
      this.accountService = accountService;
      this.selectedCustomer = selectedCustomer;
      this.overviewRepository = overviewRepository;
      this.transactionRepository = transactionRepository;
      this.transactions = transactions;
      this.transactionDetailsBuilder = transactionDetailsBuilder;
      this.transactionDetailsNodeBuilder = transactionDetailsNodeBuilder;
      this.overviewSearchBuilder = overviewSearchBuilder;
      this.overviewSearchNodeBuilder = overviewSearchNodeBuilder;
      this.viewManager = viewManager;
    }
  }

  /**
   * The builder that OverviewStatementNodeBuilder builds through, made by the overview that holds
   * the account selection (the detailed overview: its selected account); each build makes a new
   * plug-in.
   */
  public static final class Builder implements StatementComponent.Builder {
    private final Parent parent;

    private final Provider<AccountSelectionView> selection;

    private ListPluginViewStateStore store;

    public Builder(Parent parent, Provider<AccountSelectionView> selection) {
      this.parent = parent;
      this.selection = selection;
    }

    @Override
    public StatementComponent.Builder setRouter(ListPluginViewStateStore store) {
      this.store = store;
      return this;
    }

    @Override
    public StatementComponent build() {
      if (store == null) {
        throw new IllegalStateException("ListPluginViewStateStore must be set");
      }
      return new StatementComponentImpl(parent, selection, store);
    }
  }
}
