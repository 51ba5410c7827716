package account.ibank.preferences;

import account.selection.AccountService;
import app.account2.AccountIbankPreferencesInteractorFactory;
import app.common.ViewManager;
import app.converters.OverviewComponent;
import app.converters.OverviewFactory;
import app.external.ExternalActions;
import app.factories.core3.SelectedCustomer;
import app.flow2.FlowExecutionSource;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;
import app.root.RootInteractor;
import com.belleto.mobile.business.overview.account.preferences.ibank.AccountIbankPreferencesInteractorImpl;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

/**
 * The account preferences' internet-bank plug-in ({@link OverviewComponent}:
 * AccountIbankPreferencesBuilder builds it for the preferences' list), written by hand in the form
 * that Dagger generates for a subcomponent of the account preferences:
 * AccountIbankPreferencesInteractorImpl over the account (limits management for current and credit
 * accounts, deposit agreements for savings), its router AccountIbankPreferencesNavigator (the
 * internet bank's page through the jump-to-ibank flow) and AccountIbankPreferencesPresenter, whose
 * rows AccountIbankPreferencesViewHolder shows.
 */
public final class AccountIbankPreferencesComponentImpl implements OverviewComponent {
  private final Provider<AccountIbankPreferencesInteractorImpl> interactorProvider;

  private final Provider<AccountIbankPreferencesNavigator> routerProvider;

  private final Provider<AccountIbankPreferencesPresenter> presenterProvider;

  private AccountIbankPreferencesComponentImpl(Builder builder) {
    this.interactorProvider = DoubleCheck.provider(AccountIbankPreferencesInteractorFactory.create(
        builder.accountService::get, builder.savings::get, () -> builder.accountId, builder.selectedCustomer));
    this.routerProvider = DoubleCheck.provider(CardRequestFactory.create(builder.flowExecutionSource,
        interactorProvider::get, builder.viewManager));
    this.presenterProvider = DoubleCheck.provider(
        AccountIbankPreferencesPresenterFactory.create(interactorProvider::get));
  }

  @Override
  public AccountIbankPreferencesNavigator getState() {
    return routerProvider.get();
  }

  @Override
  public Map<Class<?>, ViewHolderFactory<?, ?>> getViewTypes() {
    return Collections.<Class<?>, ViewHolderFactory<?, ?>>singletonMap(
        AccountIbankPreferencesViewState.class, OverviewFactory.INSTANCE.createOverviewFeature());
  }

  @Override
  public PluginPresenter createRouterBuilder() {
    return presenterProvider.get();
  }

  /**
   * The builder that AccountIbankPreferencesBuilder builds through, made by the account
   * preferences for their account: the accounts, the savings (their internet-bank page), the
   * account's id, the selected customer, the flows and the view manager.
   */
  public static final class Builder implements OverviewComponent.OverviewComponentBuilder {
    private final Provider<? extends AccountService> accountService;

    private final Provider<? extends ExternalActions> savings;

    private final String accountId;

    private final Provider<SelectedCustomer> selectedCustomer;

    private final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    private final Provider<ViewManager> viewManager;

    private ListPluginViewStateStore viewStateStore;

    public Builder(Provider<? extends AccountService> accountService,
        Provider<? extends ExternalActions> savings, String accountId,
        Provider<SelectedCustomer> selectedCustomer,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource,
        Provider<ViewManager> viewManager) {
      this.accountService = accountService;
      this.savings = savings;
      this.accountId = accountId;
      this.selectedCustomer = selectedCustomer;
      this.flowExecutionSource = flowExecutionSource;
      this.viewManager = viewManager;
    }

    @Override
    public OverviewComponent.OverviewComponentBuilder withViewStateStore(ListPluginViewStateStore viewStateStore) {
      this.viewStateStore = viewStateStore;
      return this;
    }

    @Override
    public OverviewComponent build() {
      if (viewStateStore == null) {
        throw new IllegalStateException("ListPluginViewStateStore must be set");
      }
      return new AccountIbankPreferencesComponentImpl(this);
    }
  }
}
