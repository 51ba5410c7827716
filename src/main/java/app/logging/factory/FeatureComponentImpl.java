package app.logging.factory;

import account.selection.AccountService;
import app.common.ViewManager;
import app.factories.core3.SelectedCustomer;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;
import app.mellenix.di.RenvaZaPreferenceInteractorFactory;
import com.belleto.mobile.business.overview.account.preferences.mellenix.RenvaZaPreferenceInteractorImpl;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import renvaza.BalanceHiddenController;
import renvaza.BalanceHiddenPreferenceViewState;
import renvaza.BalanceHiddenPresenter;

/**
 * The account's balance hiding preference ({@link FeatureComponent}: BalanceHiddenBuilder builds it for
 * the account preferences' list), written by hand in the form that Dagger generates for a
 * subcomponent of the account preferences: RenvaZaPreferenceInteractorImpl over the account's
 * stored setting, its router BalanceHiddenController and BalanceHiddenPresenter, whose switch row
 * (BalanceHiddenViewImpl) hides or shows the account's balance at the bank.
 */
public final class FeatureComponentImpl implements FeatureComponent {
  private final Provider<RenvaZaPreferenceInteractorImpl> interactorProvider;

  private final Provider<BalanceHiddenController> routerProvider;

  private final Provider<BalanceHiddenPresenter> presenterProvider;

  private FeatureComponentImpl(Builder builder) {
    this.interactorProvider = DoubleCheck.provider(() -> RenvaZaPreferenceInteractorFactory.newInstance(
        builder.accountService.get(), builder.accountId, builder.selectedCustomer.get()));
    this.routerProvider = DoubleCheck.provider(
        () -> new BalanceHiddenController(interactorProvider.get(), builder.viewManager.get()));
    this.presenterProvider = DoubleCheck.provider(() -> new BalanceHiddenPresenter(interactorProvider.get()));
  }

  @Override
  public BalanceHiddenController getState() {
    return routerProvider.get();
  }

  @Override
  public Map<Class<?>, ViewHolderFactory<?, ?>> getViewTypes() {
    return Collections.<Class<?>, ViewHolderFactory<?, ?>>singletonMap(
        BalanceHiddenPreferenceViewState.class, LoggerFactory.createLogger());
  }

  @Override
  public PluginPresenter createRouterBuilder() {
    return presenterProvider.get();
  }

  /**
   * The builder that BalanceHiddenBuilder builds through, made by the account preferences for their
   * account: the accounts, the account's id, the selected customer and the view manager.
   */
  public static final class Builder implements FeatureComponent.Builder {
    private final Provider<? extends AccountService> accountService;

    private final String accountId;

    private final Provider<SelectedCustomer> selectedCustomer;

    private final Provider<ViewManager> viewManager;

    private ListPluginViewStateStore module;

    public Builder(Provider<? extends AccountService> accountService, String accountId,
        Provider<SelectedCustomer> selectedCustomer, Provider<ViewManager> viewManager) {
      this.accountService = accountService;
      this.accountId = accountId;
      this.selectedCustomer = selectedCustomer;
      this.viewManager = viewManager;
    }

    @Override
    public FeatureComponent.Builder setModule(ListPluginViewStateStore module) {
      this.module = module;
      return this;
    }

    @Override
    public FeatureComponent build() {
      if (module == null) {
        throw new IllegalStateException("ListPluginViewStateStore must be set");
      }
      return new FeatureComponentImpl(this);
    }
  }
}
