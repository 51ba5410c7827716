package app.di.analytics;

import account.selection.AccountService;
import accounts.overview.OverviewDetailedNodeBuilder;
import app.accounts.overview.DecoderFactory;
import app.accounts.overview.EncoderFactory;
import app.accounts.overview.OverviewAccountsPresenter;
import app.accounts.overview.OverviewAccountsViewState;
import app.accounts.overview.OverviewDetailedNode;
import app.bottomsheet.BottomSheetBuilder;
import app.bottomsheet.SessionFactory;
import app.clipboard.TextCopier;
import app.common.ViewManager;
import app.device2.ActivityExecutor;
import app.factories.core3.SelectedCustomer;
import app.inject.bottomsheet.BottomSheetComponent;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginContentFactory;
import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;
import com.belleto.mobile.business.overview.plugins.accounts.OverviewAccountsInteractorImpl;
import dagger.internal.DoubleCheck;
import feature.plugins2.PluginComponent;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import overview2.OverviewAccountsInteractorFactory;

/**
 * The overview's accounts list plug-in ({@link AnalyticsModule}: OverviewAccountsBuilder builds it
 * for the list that shows it), written by hand in the form that Dagger generates for a
 * subcomponent: OverviewAccountsInteractorImpl over the customer's accounts, its router
 * OverviewDetailedNode (the IBAN actions sheet, the detailed overview of a clicked account), one
 * item per account (OverviewAccountViewHolder) and OverviewAccountsPresenter, which loads the
 * accounts on each full refresh of the list. Starting again, the interactor asks the list for a
 * full refresh.
 */
public final class AnalyticsModuleImpl implements PluginContentFactory<OverviewDetailedNode> {
  private final Provider<OverviewAccountsInteractorImpl> interactorProvider;

  private final Provider<OverviewDetailedNode> routerProvider;

  private final ListPluginViewStateStore listener;

  private final Provider<OverviewAccountsPresenter> presenterProvider;

  private AnalyticsModuleImpl(Parent parent, ListPluginViewStateStore listener) {
    this.listener = listener;
    this.interactorProvider = DoubleCheck.provider(() -> OverviewAccountsInteractorFactory.newInstance(
        parent.accountService.get(), parent.selectedCustomer.get(), listener::requestFullRefresh));
    this.presenterProvider = DoubleCheck.provider(
        () -> EncoderFactory.newInstance(interactorProvider.get(), listener));
    this.routerProvider = DoubleCheck.provider(() -> {
      BottomSheetBuilder bottomSheetBuilder = SessionFactory.newInstance(parent.bottomSheetBuilder.get());
      OverviewDetailedNodeBuilder detailedBuilder =
          new OverviewDetailedNodeBuilder(parent.detailedOverviewBuilder.get());
      return DecoderFactory.newInstance(parent.activityExecutor.get(), parent.textCopier.get(),
          bottomSheetBuilder, detailedBuilder, interactorProvider.get(), interactorProvider.get(),
          interactorProvider.get(), parent.viewManager.get());
    });
  }

  @Override
  public OverviewDetailedNode getState() {
    return routerProvider.get();
  }

  @Override
  public Map<Class<?>, ViewHolderFactory<?, ?>> getViewTypes() {
    return Collections.<Class<?>, ViewHolderFactory<?, ?>>singletonMap(
        OverviewAccountsViewState.class, AnalyticsFactory.create());
  }

  /**
   * The plug-in's one presenter: the list's adapter binds the items' clicks to the same presenter
   * whose view states the list shows.
   */
  @Override
  public PluginPresenter createRouterBuilder() {
    return presenterProvider.get();
  }

  /**
   * What the accounts list takes from the customer's scope: the accounts, the selected customer,
   * the activity and the clipboard (the IBAN's share and copy), the IBAN actions sheet's and the
   * detailed overview's builders, and the view manager.
   */
  public static final class Parent {
    final Provider<AccountService> accountService;

    final Provider<SelectedCustomer> selectedCustomer;

    final Provider<ActivityExecutor> activityExecutor;

    final Provider<TextCopier> textCopier;

    final Provider<BottomSheetComponent.Builder> bottomSheetBuilder;

    final Provider<PluginComponent.Builder> detailedOverviewBuilder;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<AccountService> accountService,
        Provider<SelectedCustomer> selectedCustomer, Provider<ActivityExecutor> activityExecutor,
        Provider<TextCopier> textCopier, Provider<BottomSheetComponent.Builder> bottomSheetBuilder,
        Provider<PluginComponent.Builder> detailedOverviewBuilder, Provider<ViewManager> viewManager) {
      this.accountService = accountService;
      this.selectedCustomer = selectedCustomer;
      this.activityExecutor = activityExecutor;
      this.textCopier = textCopier;
      this.bottomSheetBuilder = bottomSheetBuilder;
      this.detailedOverviewBuilder = detailedOverviewBuilder;
      this.viewManager = viewManager;
    }
  }

  /** The builder that OverviewAccountsBuilder builds through; each build makes a new plug-in. */
  public static final class Builder implements AnalyticsModule.Builder {
    private final Parent parent;

    private ListPluginViewStateStore listener;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public AnalyticsModule.Builder withListener(ListPluginViewStateStore listener) {
      this.listener = listener;
      return this;
    }

    @Override
    public PluginContentFactory<?> build() {
      if (listener == null) {
        throw new IllegalStateException("ListPluginViewStateStore must be set");
      }
      return new AnalyticsModuleImpl(parent, listener);
    }
  }
}
