package app.feature.transfer;

import account.selection.AccountService;
import android.app.Application;
import app.common.ViewManager;
import app.creditlimit.CreditLimitComponentImpl;
import app.creditlimit.SessionFactory;
import app.di.transfer.TransferOwnAccountsInteractorFactory;
import app.di2.AppServicesFactory;
import app.di2.ComponentFactory;
import app.di2.TransferOwnAccountsPresenter;
import app.di2.TransferOwnAccountsViewState;
import app.factories.core3.CustomerListView;
import app.factories.core3.SelectedCustomer;
import app.flow2.FlowExecutionSource;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;
import app.root.RootInteractor;
import com.belleto.mobile.business.transfer.plugins.accounts.TransferOwnAccountsInteractorImpl;
import dagger.internal.DoubleCheck;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.inject.Provider;
import pelrenix.CreditLimitBuilder;

/**
 * The own accounts' list plug-in component ({@link TransferFeature}), written by hand in the form
 * that Dagger generates for a subcomponent, over the first commit's factories: its state is the
 * own accounts' router (TransferOwnAccountsPresenter: a payment between own accounts opens the
 * payment form, the credit limit's repayment its details), its interactor
 * TransferOwnAccountsInteractorImpl lists the customer's accounts, and its presenter
 * (TransferOwnAccountsInteractor) shows them as a preview card of at most three (the transfer
 * screen) or one row each (the detailed own accounts).
 */
public final class TransferFeatureImpl implements TransferFeature {
  private final Provider<TransferOwnAccountsInteractorImpl> interactorProvider;

  private final Provider<TransferOwnAccountsPresenter> routerProvider;

  private final Provider<PluginPresenter> presenterProvider;

  private TransferFeatureImpl(Parent parent, ListPluginViewStateStore listener, boolean singleAccount) {
    this.interactorProvider = DoubleCheck.provider(() -> TransferOwnAccountsInteractorFactory.newInstance(
        parent.accountService.get(), parent.customerList.get(), parent.selectedCustomer.get()));
    this.routerProvider = DoubleCheck.provider(() -> ComponentFactory.newInstance(
        parent.flowExecutionSource.get(),
        SessionFactory.newInstance(new CreditLimitBuilder(new CreditLimitComponentImpl.Builder(
            parent.application, parent.accountService, parent.customerList, parent.flowExecutionSource,
            parent.viewManager))),
        interactorProvider.get(), interactorProvider.get(), parent.viewManager.get()));
    this.presenterProvider = DoubleCheck.provider(() -> AppServicesFactory.newInstance(
        parent.application.get(), interactorProvider.get(), singleAccount, listener));
  }

  @Override
  public TransferOwnAccountsPresenter getState() {
    return routerProvider.get();
  }

  @Override
  public Map<Class<?>, ViewHolderFactory<?, ?>> getViewTypes() {
    Map<Class<?>, ViewHolderFactory<?, ?>> viewTypes = new LinkedHashMap<>();
    viewTypes.put(TransferOwnAccountsViewState.TransferOwnAccountsDetailedViewState.class,
        TransferFeatureDescriptors.INSTANCE.accountsDescriptor());
    viewTypes.put(TransferOwnAccountsViewState.TransferOwnAccountsPreviewViewState.class,
        TransferFeatureDescriptors.INSTANCE.paymentsDescriptor());
    return viewTypes;
  }

  @Override
  public PluginPresenter createRouterBuilder() {
    return presenterProvider.get();
  }

  /**
   * What the own accounts take from the customer's scope: the application (texts), the accounts,
   * the customer list and the selected customer, the root's flows and the view manager.
   */
  public static final class Parent {
    final Provider<Application> application;

    final Provider<AccountService> accountService;

    final Provider<CustomerListView> customerList;

    final Provider<SelectedCustomer> selectedCustomer;

    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<Application> application, Provider<AccountService> accountService,
        Provider<CustomerListView> customerList, Provider<SelectedCustomer> selectedCustomer,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource,
        Provider<ViewManager> viewManager) {
      this.application = application;
      this.accountService = accountService;
      this.customerList = customerList;
      this.selectedCustomer = selectedCustomer;
      this.flowExecutionSource = flowExecutionSource;
      this.viewManager = viewManager;
    }
  }

  public static final class Builder implements TransferFeature.Builder {
    private final Parent parent;

    private ListPluginViewStateStore listener;

    private Boolean singleAccount;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder setListener(ListPluginViewStateStore listener) {
      this.listener = listener;
      return this;
    }

    @Override
    public Builder setSingleAccount(boolean singleAccount) {
      this.singleAccount = singleAccount;
      return this;
    }

    @Override
    public TransferFeature build() {
      if (listener == null || singleAccount == null) {
        throw new IllegalStateException("The own accounts need their listener and mode");
      }
      return new TransferFeatureImpl(parent, listener, singleAccount);
    }
  }
}
