package accountdefaultstatedi;

import account.selection.AccountService;
import app.common.ViewManager;
import app.factories.core3.SelectedCustomer;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginContentFactory;
import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;
import app.overview.obnetor.ObneTorController;
import app.overview.obnetor.ObneTorPreferenceViewState;
import app.overview.obnetor.ObneTorPresenter;
import app.overview.obnetor.ObneTorViewImpl;
import com.belleto.mobile.business.overview.account.preferences.defaultstate.ObneTorPreferenceInteractorImpl;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import lv.belleto.mobile.R;
import obnetor.ObneTorControllerFactory;
import obnetor.ObneTorPreferenceInteractorFactory;
import obnetor.ObneTorPresenterFactory;

/**
 * The account's default state preference ({@link ObneTorComponent}: ObneTorBuilder builds it for
 * the account preferences' list), written by hand in the form that Dagger generates for a
 * subcomponent of the account preferences: ObneTorPreferenceInteractorImpl over the account at the
 * bank, its router ObneTorController and ObneTorPresenter, whose row (ObneTorViewImpl, layout
 * item_account_default_preference) makes the account the customer's default one.
 */
public final class ObneTorComponentImpl implements PluginContentFactory<ObneTorController> {
  private final Provider<ObneTorPreferenceInteractorImpl> interactorProvider;

  private final Provider<ObneTorController> routerProvider;

  private final Provider<ObneTorPresenter> presenterProvider;

  private ObneTorComponentImpl(Builder builder, ListPluginViewStateStore listener) {
    this.interactorProvider = DoubleCheck.provider(() -> ObneTorPreferenceInteractorFactory.newInstance(
        builder.accountService.get(), builder.selectedCustomer.get(), builder.accountId));
    this.routerProvider = DoubleCheck.provider(
        () -> ObneTorControllerFactory.newInstance(interactorProvider.get(), builder.viewManager.get()));
    this.presenterProvider = DoubleCheck.provider(
        () -> ObneTorPresenterFactory.newInstance(interactorProvider.get(), listener));
  }

  @Override
  public ObneTorController getState() {
    return routerProvider.get();
  }

  @Override
  public Map<Class<?>, ViewHolderFactory<?, ?>> getViewTypes() {
    return Collections.<Class<?>, ViewHolderFactory<?, ?>>singletonMap(ObneTorPreferenceViewState.class,
        new ViewHolderFactory<>(R.layout.item_account_default_preference, true, ObneTorViewImpl::new));
  }

  @Override
  public PluginPresenter createRouterBuilder() {
    return presenterProvider.get();
  }

  /**
   * The builder that ObneTorBuilder builds through, made by the account preferences for their
   * account: the accounts, the account's id, the selected customer and the view manager.
   */
  public static final class Builder implements ObneTorComponent.Builder {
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
    public ObneTorComponent.Builder setListener(ListPluginViewStateStore listener) {
      this.listener = listener;
      return this;
    }

    @Override
    public PluginContentFactory<?> build() {
      if (listener == null) {
        throw new IllegalStateException("ListPluginViewStateStore must be set");
      }
      return new ObneTorComponentImpl(this, listener);
    }
  }
}
