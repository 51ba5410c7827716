package app.feature.accountpreferences;

import account.selection.AccountService;
import accounts2.AccountAliasPreferenceInteractorFactory;
import app.accountalias.AccountAliasInputDialogPresenter;
import app.accountalias.AccountAliasPreferencePresenter;
import app.accountalias.AccountAliasPreferenceViewState;
import app.common.ViewManager;
import app.factory.registry.PresenterComponentImpl;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;
import app.provider.core.ConfigFactory;
import com.belleto.mobile.business.overview.account.preferences.alias.AccountAliasPreferenceInteractorImpl;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

/**
 * The account's alias preference ({@link AccountPreferencesComponent}:
 * AccountAliasPreferenceNodeBuilder builds it for the account preferences' list), written by hand
 * in the form that Dagger generates for a subcomponent of the account preferences:
 * AccountAliasPreferenceInteractorImpl over the account's alias at the bank, its router
 * AccountAliasInputDialogPresenter (the input dialog that renames the account) and
 * AccountAliasPreferencePresenter, whose row (AccountAliasPreferenceViewImpl) shows the alias.
 */
public final class AccountPreferencesComponentImpl implements AccountPreferencesComponent {
  private final Provider<AccountAliasPreferenceInteractorImpl> interactorProvider;

  private final Provider<AccountAliasInputDialogPresenter> routerProvider;

  private final Provider<AccountAliasPreferencePresenter> presenterProvider;

  private AccountPreferencesComponentImpl(Builder builder) {
    this.interactorProvider = DoubleCheck.provider(() -> AccountAliasPreferenceInteractorFactory
        .newInstance(builder.accountService.get(), builder.accountId));
    this.routerProvider = DoubleCheck.provider(() -> new AccountAliasInputDialogPresenter(
        ConfigFactory.newInstance(new PresenterComponentImpl.Builder(builder.viewManager)),
        interactorProvider.get(), interactorProvider.get(), builder.viewManager.get()));
    this.presenterProvider = DoubleCheck.provider(
        () -> new AccountAliasPreferencePresenter(interactorProvider.get(), builder.store));
  }

  @Override
  public AccountAliasInputDialogPresenter getState() {
    return routerProvider.get();
  }

  @Override
  public Map<Class<?>, ViewHolderFactory<?, ?>> getViewTypes() {
    return Collections.<Class<?>, ViewHolderFactory<?, ?>>singletonMap(
        AccountAliasPreferenceViewState.class, AccountPreferencesFeatures.INSTANCE.createFeature());
  }

  @Override
  public PluginPresenter createRouterBuilder() {
    return presenterProvider.get();
  }

  /**
   * The builder that AccountAliasPreferenceNodeBuilder builds through, made by the account
   * preferences for their account: the accounts, the account's id and the view manager.
   */
  public static final class Builder implements AccountPreferencesComponent.Builder {
    private final Provider<? extends AccountService> accountService;

    private final String accountId;

    private final Provider<ViewManager> viewManager;

    private ListPluginViewStateStore store;

    public Builder(Provider<? extends AccountService> accountService, String accountId,
        Provider<ViewManager> viewManager) {
      this.accountService = accountService;
      this.accountId = accountId;
      this.viewManager = viewManager;
    }

    @Override
    public AccountPreferencesComponent.Builder withStateStore(ListPluginViewStateStore store) {
      this.store = store;
      return this;
    }

    @Override
    public AccountPreferencesComponent build() {
      if (store == null) {
        throw new IllegalStateException("ListPluginViewStateStore must be set");
      }
      return new AccountPreferencesComponentImpl(this);
    }
  }
}
