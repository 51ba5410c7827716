/*
 * Builds TransactionListPresenter objects for Dagger. The constructor or create() keeps four
 * providers, and each get() takes one value from every provider and passes them to newInstance(),
 * which calls the presenter's constructor. newInstance() can also be called directly with values
 * already in hand, skipping the providers.
 */
package app.overview6;

import accountselection.AccountSelectionView;
import app.listplugin.ListPluginViewStateStore;
import dagger.internal.Factory;
import org.threeten.bp.LocalDate;
import javax.inject.Provider;
import kotlin.jvm.functions.Function0;
import overview.statement.OverviewStatementPresenter;

public final class CoordinatorFactory implements Factory<TransactionListPresenter> {
  public final Provider<OverviewStatementPresenter> statementPresenterProvider;

  public final Provider<ListPluginViewStateStore> viewStateStoreProvider;

  public final Provider<AccountSelectionView> accountSelectionViewProvider;

  /**
   * The provider yields a Function0 that returns a LocalDate when invoked; the function is handed
   * to the presenter as is and is not invoked here.
   */
  public final Provider<Function0<LocalDate>> schedulerProvider;

  public CoordinatorFactory(Provider<OverviewStatementPresenter> statementPresenterProvider,
      Provider<ListPluginViewStateStore> viewStateStoreProvider,
      Provider<AccountSelectionView> accountSelectionViewProvider,
      Provider<Function0<LocalDate>> schedulerProvider) {
    this.statementPresenterProvider = statementPresenterProvider;
    this.viewStateStoreProvider = viewStateStoreProvider;
    this.accountSelectionViewProvider = accountSelectionViewProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static CoordinatorFactory create(
      Provider<OverviewStatementPresenter> statementPresenterProvider,
      Provider<ListPluginViewStateStore> viewStateStoreProvider,
      Provider<AccountSelectionView> accountSelectionViewProvider,
      Provider<Function0<LocalDate>> schedulerProvider) {
    // Equivalent to calling the constructor with the same four providers.
    return new CoordinatorFactory(statementPresenterProvider, viewStateStoreProvider, accountSelectionViewProvider, schedulerProvider);
  }

  public static TransactionListPresenter newInstance(OverviewStatementPresenter statementPresenter,
      ListPluginViewStateStore viewStateStore, AccountSelectionView accountSelectionView,
      Function0<LocalDate> scheduler) {
    return new TransactionListPresenter(statementPresenter, viewStateStore, accountSelectionView, scheduler);
  }

  @Override
  public TransactionListPresenter get() {
    // Java evaluates arguments left to right, so the providers are asked in field order. Each call
    // returns a new presenter, because newInstance() always uses new; whether the four parts are
    // shared is decided by the providers.
    return newInstance(statementPresenterProvider.get(), viewStateStoreProvider.get(), accountSelectionViewProvider.get(), schedulerProvider.get());
  }
}
