package accounts;

import account.selection.AccountService;
import app.common.ViewListener;
import app.common.ViewManager;
import app.domain.UrlComponents;
import app.factories.core3.SelectedCustomer;
import app.flow2.FlowExecutionSource;
import app.loading.DeferredStateRenderer;
import app.overview.OverviewCurrenciesInteractorFactory;
import app.overview.OverviewListener;
import app.provider.network.ControllerFactory;
import app.provider.network.CurrenciesPresenter;
import app.provider.network.CurrenciesScreen;
import app.provider.network.CurrenciesView;
import app.provider.network.PresenterFactory;
import app.provider.network.RepositoryFactory;
import app.root.RootInteractor;
import app.router.ResultMapper;
import com.belleto.mobile.business.overview.currencies.OverviewCurrenciesInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import functional.util.Optional;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;

/**
 * The currencies of one account ({@link AccountsComponent}: CurrenciesBuilder builds it from the
 * detailed overview's "all currencies" link), written by hand in the form of Dagger's generated
 * subcomponents: OverviewCurrenciesInteractorImpl over the account's balances, which it fetches
 * from the bank, and the internet bank's currency exchange and rates pages; its presenter; its
 * view (CurrenciesOverviewView over view_currencies, in AccountsModule's view details: over the
 * detailed overview, which it slides off when closed) under CurrenciesScreen, which jumps to the
 * internet bank.
 */
public final class AccountsComponentImpl implements AccountsComponent {
  private final Provider<CurrenciesScreen> routerProvider;

  private AccountsComponentImpl(Parent parent, String accountId, Optional<String> accountName,
      OverviewListener listener) {
    final Provider<OverviewCurrenciesInteractorImpl> interactorProvider = DoubleCheck.provider(() ->
        OverviewCurrenciesInteractorFactory.newInstance(parent.accountService.get(), parent.selectedCustomer.get(),
            accountId, listener, parent.ibankServiceLinks.get()));
    final Provider<CurrenciesPresenter> presenterProvider = DoubleCheck.provider(() ->
        RepositoryFactory.newInstance(interactorProvider.get()));
    final Provider<Set<ViewListener>> viewsProvider = () -> Collections.<ViewListener>singleton(
        PresenterFactory.newInstance(new DeferredStateRenderer(), accountName, parent.backClicks.get()));
    this.routerProvider = DoubleCheck.provider(() -> ControllerFactory.newInstance(
        parent.flowExecutionSource.get(), interactorProvider.get(),
        AccountsModule.INSTANCE.provideRouter(
            Collections.singletonMap(CurrenciesView.class, presenterProvider.get()), viewsProvider::get),
        parent.viewManager.get()));
  }

  @Override
  public CurrenciesScreen getState() {
    return routerProvider.get();
  }

  @Override
  public CurrenciesScreen getRouter() {
    return routerProvider.get();
  }

  @Override
  public CurrenciesScreen router() {
    return routerProvider.get();
  }

  /**
   * What the currencies take from the customer's scope: the accounts, the selected customer, the
   * internet bank's service links, the flows (the jump to the internet bank), the back presses and
   * the view manager.
   */
  public static final class Parent {
    final Provider<AccountService> accountService;

    final Provider<SelectedCustomer> selectedCustomer;

    final Provider<ResultMapper<ibank.IbankProductType, b40.w_2<UrlComponents>>> ibankServiceLinks;

    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    final Provider<io.reactivex.Observable<kotlin.Unit>> backClicks;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<AccountService> accountService, Provider<SelectedCustomer> selectedCustomer,
        Provider<ResultMapper<ibank.IbankProductType, b40.w_2<UrlComponents>>> ibankServiceLinks,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource,
        Provider<io.reactivex.Observable<kotlin.Unit>> backClicks, Provider<ViewManager> viewManager) {
      this.accountService = accountService;
      this.selectedCustomer = selectedCustomer;
      this.ibankServiceLinks = ibankServiceLinks;
      this.flowExecutionSource = flowExecutionSource;
      this.backClicks = backClicks;
      this.viewManager = viewManager;
    }
  }

  public static final class Builder implements AccountsComponent.Builder {
    private final Parent parent;

    private String accountId;

    private Optional<String> accountName;

    private OverviewListener listener;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder setAccountId(String accountId) {
      this.accountId = Preconditions.checkNotNull(accountId);
      return this;
    }

    @Override
    public Builder setTitles(Optional<String> titles) {
      this.accountName = Preconditions.checkNotNull(titles);
      return this;
    }

    @Override
    public Builder setRepository(OverviewListener repository) {
      this.listener = Preconditions.checkNotNull(repository);
      return this;
    }

    @Override
    public AccountsComponent build() {
      Preconditions.checkBuilderRequirement(accountId, String.class);
      Preconditions.checkBuilderRequirement(accountName, Optional.class);
      Preconditions.checkBuilderRequirement(listener, OverviewListener.class);
      return new AccountsComponentImpl(parent, accountId, accountName, listener);
    }
  }
}
