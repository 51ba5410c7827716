package accountdefaultstatedi;

import account.selection.AccountService;
import app.common.ViewManager;
import app.factories.core3.SelectedCustomer;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginContentFactory;
import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;
import app.overview.obnetor.DefaultAccountController;
import app.overview.obnetor.DefaultAccountPreferenceViewState;
import app.overview.obnetor.DefaultAccountPresenter;
import app.overview.obnetor.DefaultAccountViewImpl;
import com.belleto.mobile.business.overview.account.preferences.defaultstate.ObneTorPreferenceInteractorImpl;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import lv.belleto.mobile.R;
import obnetor.DefaultAccountControllerFactory;
import obnetor.ObneTorPreferenceInteractorFactory;
import obnetor.DefaultAccountPresenterFactory;

/**
 * The account's default state preference ({@link DefaultAccountComponent}: DefaultAccountBuilder builds it for
 * the account preferences' list), written by hand in the form that Dagger generates for a
 * subcomponent of the account preferences: ObneTorPreferenceInteractorImpl over the account at the
 * bank, its router DefaultAccountController and DefaultAccountPresenter, whose row (DefaultAccountViewImpl, layout
 * item_account_default_preference) makes the account the customer's default one.
 */
public final class DefaultAccountComponentImpl implements PluginContentFactory<DefaultAccountController> {
  private final Provider<ObneTorPreferenceInteractorImpl> interactorProvider;

  private final Provider<DefaultAccountController> routerProvider;

  private final Provider<DefaultAccountPresenter> presenterProvider;

  private DefaultAccountComponentImpl(Builder builder, ListPluginViewStateStore listener) {
    this.interactorProvider = DoubleCheck.provider(() -> ObneTorPreferenceInteractorFactory.newInstance(
        builder.accountService.get(), builder.selectedCustomer.get(), builder.accountId));
    this.routerProvider = DoubleCheck.provider(
        () -> DefaultAccountControllerFactory.newInstance(interactorProvider.get(), builder.viewManager.get()));
    this.presenterProvider = DoubleCheck.provider(
        () -> DefaultAccountPresenterFactory.newInstance(interactorProvider.get(), listener));
  }

  @Override
  public DefaultAccountController getState() {
    return routerProvider.get();
  }

  @Override
  public Map<Class<?>, ViewHolderFactory<?, ?>> getViewTypes() {
    return Collections.<Class<?>, ViewHolderFactory<?, ?>>singletonMap(DefaultAccountPreferenceViewState.class,
        new ViewHolderFactory<>(R.layout.item_account_default_preference, true, DefaultAccountViewImpl::new));
  }

  @Override
  public PluginPresenter createRouterBuilder() {
    return presenterProvider.get();
  }

  /**
   * The builder that DefaultAccountBuilder builds through, made by the account preferences for their
   * account: the accounts, the account's id, the selected customer and the view manager.
   */
  public static final class Builder implements DefaultAccountComponent.Builder {
    private final Provider<? extends AccountService> accountService;

    private final String accountId;

    private final Provider<SelectedCustomer> selectedCustomer;

    private final Provider<ViewManager> viewManager;

    private ListPluginViewStateStore listener;

    public Builder(Provider<? extends AccountService> accountService, String accountId,
        Provider<SelectedCustomer> selectedCustomer, Provider<ViewManager> viewManager) {
      this.accountService = accountService;
      this.accountId = accountId;
      this.selectedCustomer = selectedCustomer;
      this.viewManager = viewManager;
    }

    @Override
    public DefaultAccountComponent.Builder setListener(ListPluginViewStateStore listener) {
      this.listener = listener;
      return this;
    }

    @Override
    public PluginContentFactory<?> build() {
      if (listener == null) {
        throw new IllegalStateException("ListPluginViewStateStore must be set");
      }
      return new DefaultAccountComponentImpl(this, listener);
    }
  }
}
