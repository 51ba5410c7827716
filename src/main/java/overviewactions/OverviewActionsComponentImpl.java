package overviewactions;

import account.selection.AccountService;
import accountselection.AccountSelectionView;
import app.common.ViewManager;
import app.factories.core3.SelectedCustomer;
import app.flow2.FlowExecutionSource;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;
import app.overview5.OverviewActionsInteractorFactory;
import app.root.RootInteractor;
import app.transfer2.PaymentScreenBuilder;
import com.belleto.mobile.business.overview.plugins.actions.OverviewActionsInteractorImpl;
import dagger.internal.DoubleCheck;
import data.injection.SavingWithdrawComponentImpl;
import di.cards.CardInteractorFactory;
import di.cards.CardRepositoryFactory;
import di.cards.OverviewActionsPresenter;
import di.cards.OverviewActionsView;
import di.cards.OverviewActionsViewState;
import di.cards.OverviewRouter;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import overview.R;
import pelrenix.CreditLimitBuilder;
import prinevik.SavingWithdrawBuilder;

/**
 * The overview actions' list plug-in ({@link OverviewActionsComponent}: OverviewActionsNodeBuilder
 * builds it for the detailed overview), written by hand in the form that Dagger generates for a
 * subcomponent of the detailed overview: OverviewActionsInteractorImpl over the selected account
 * (the detailed overview's account selection), its presenter, the row of actions
 * (OverviewActionsView, layout item_overview_actions) and OverviewRouter, which opens the top-up
 * (payment to own account), the credit limit, the saving withdrawal and the payment request.
 */
public final class OverviewActionsComponentImpl implements OverviewActionsComponent {
  private final Provider<OverviewActionsInteractorImpl> interactorProvider;

  private final Provider<OverviewActionsPresenter> presenterProvider;

  private final Provider<OverviewRouter> routerProvider;

  private OverviewActionsComponentImpl(Parent parent, Provider<? extends AccountSelectionView> selection,
      ListPluginViewStateStore listener) {
    this.interactorProvider = DoubleCheck.provider(() -> OverviewActionsInteractorFactory.newInstance(
        parent.accountService.get(), selection.get(), listener::requestFullRefresh,
        parent.selectedCustomer.get()));
    this.presenterProvider = DoubleCheck.provider(
        () -> CardRepositoryFactory.newInstance(interactorProvider.get()));
    this.routerProvider = DoubleCheck.provider(() -> CardInteractorFactory.newInstance(
        parent.flowExecutionSource.get(), selection.get(), parent.creditLimitBuilder.get(),
        new SavingWithdrawBuilder(new SavingWithdrawComponentImpl.Builder(parent.savingWithdraw.get())),
        parent.paymentScreenBuilder.get(), interactorProvider.get(), interactorProvider.get(),
        interactorProvider.get(), interactorProvider.get(), parent.viewManager.get()));
  }

  @Override
  public OverviewRouter getState() {
    return routerProvider.get();
  }

  @Override
  public Map<Class<?>, ViewHolderFactory<?, ?>> getViewTypes() {
    return Collections.<Class<?>, ViewHolderFactory<?, ?>>singletonMap(OverviewActionsViewState.class,
        new ViewHolderFactory<>(R.layout.item_overview_actions, true, OverviewActionsView::new));
  }

  @Override
  public PluginPresenter createRouterBuilder() {
    return presenterProvider.get();
  }

  /**
   * What the overview actions take from the customer's scope: the accounts, the selected customer,
   * the flows (the payment request), the builders of the credit limit and the payment to own
   * account, the saving withdrawal's parent and the view manager.
   */
  public static final class Parent {
    final Provider<? extends AccountService> accountService;

    final Provider<SelectedCustomer> selectedCustomer;

    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    final Provider<CreditLimitBuilder> creditLimitBuilder;

    final Provider<PaymentScreenBuilder> paymentScreenBuilder;

    final Provider<SavingWithdrawComponentImpl.Parent> savingWithdraw;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<? extends AccountService> accountService,
        Provider<SelectedCustomer> selectedCustomer,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource,
        Provider<CreditLimitBuilder> creditLimitBuilder, Provider<PaymentScreenBuilder> paymentScreenBuilder,
        Provider<SavingWithdrawComponentImpl.Parent> savingWithdraw, Provider<ViewManager> viewManager) {
      this.accountService = accountService;
      this.selectedCustomer = selectedCustomer;
      this.flowExecutionSource = flowExecutionSource;
      this.creditLimitBuilder = creditLimitBuilder;
      this.paymentScreenBuilder = paymentScreenBuilder;
      this.savingWithdraw = savingWithdraw;
      this.viewManager = viewManager;
    }
  }

  /** The builder that OverviewActionsNodeBuilder builds through, for one detailed overview's selection. */
  public static final class Builder implements OverviewActionsComponent.Builder {
    private final Parent parent;

    private final Provider<? extends AccountSelectionView> selection;

    private ListPluginViewStateStore listener;

    public Builder(Parent parent, Provider<? extends AccountSelectionView> selection) {
      this.parent = parent;
      this.selection = selection;
    }

    @Override
    public OverviewActionsComponent.Builder listener(ListPluginViewStateStore listener) {
      this.listener = listener;
      return this;
    }

    @Override
    public OverviewActionsComponent build() {
      if (listener == null) {
        throw new IllegalStateException("ListPluginViewStateStore must be set");
      }
      return new OverviewActionsComponentImpl(parent, selection, listener);
    }
  }
}
