package app.factories.bundle;

import account.selection.AccountDataSource;
import accountselection.AccountSelectionView;
import app.common.ViewManager;
import app.external.ExternalActions;
import app.factories.core3.SelectedCustomer;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginContentFactory;
import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;
import app.regulartopup.RegularTopUpComponentImpl;
import com.belleto.mobile.business.overview.plugins.saving.methods.OverviewSavingMethodsInteractorImpl;
import confirmation.di.ConfirmationDialogComponentImpl;
import confirmation2.ConfirmationDialogBuilder;
import java.util.Map;
import javax.inject.Provider;
import overview.saving.topup.ListenerFactory;

/**
 * The detailed overview's saving methods list plug-in (SavingMethodsNodeBuilder builds it for the
 * list's view state store), written by hand in the form that Dagger generates for a subcomponent of
 * the detailed overview: OverviewSavingMethodsInteractorImpl over the selected account, the
 * savings repository (round-ups at the bank) and the selected customer, SavingMethodsPresenter, and
 * SavingMethodsRouter, which opens the regular top-ups' management (RegularTopUpComponentImpl) and
 * the round-ups' confirmation.
 */
public final class SavingMethodsComponentImpl implements PluginContentFactory<SavingMethodsRouter> {
  private final SavingMethodsRouter router;

  private final SavingMethodsPresenter presenter;

  private SavingMethodsComponentImpl(Parent parent, Provider<? extends AccountSelectionView> selection,
      ListPluginViewStateStore store) {
    OverviewSavingMethodsInteractorImpl interactor = new OverviewSavingMethodsInteractorImpl(
        parent.accounts.get(), parent.savingsRepository.get(), parent.selectedCustomer.get(), selection.get());
    this.router = ViewModelFactory.newInstance(
        new ConfirmationDialogBuilder(new ConfirmationDialogComponentImpl.Builder(parent.viewManager)),
        ListenerFactory.newInstance(new RegularTopUpComponentImpl.Builder(parent.regularTopUp.get())),
        interactor, interactor, interactor, parent.viewManager.get());
    this.presenter = ScreenFactory.newInstance(interactor, store);
  }

  @Override
  public SavingMethodsRouter getState() {
    return router;
  }

  @Override
  public Map<Class<?>, ViewHolderFactory<?, ?>> getViewTypes() {
    return SavingMethodsFeatureFactory.INSTANCE.createViewTypes();
  }

  @Override
  public PluginPresenter createRouterBuilder() {
    return presenter;
  }

  /**
   * What the saving methods take from the customer's scope: the accounts, the savings repository,
   * the selected customer, the regular top-ups' management's parent and the view manager.
   */
  public static final class Parent {
    final Provider<? extends AccountDataSource> accounts;

    final Provider<? extends ExternalActions> savingsRepository;

    final Provider<SelectedCustomer> selectedCustomer;

    final Provider<RegularTopUpComponentImpl.Parent> regularTopUp;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<? extends AccountDataSource> accounts, Provider<? extends ExternalActions> savingsRepository,
        Provider<SelectedCustomer> selectedCustomer, Provider<RegularTopUpComponentImpl.Parent> regularTopUp,
        Provider<ViewManager> viewManager) {
      this.accounts = accounts;
      this.savingsRepository = savingsRepository;
      this.selectedCustomer = selectedCustomer;
      this.regularTopUp = regularTopUp;
      this.viewManager = viewManager;
    }
  }

  /** The builder that SavingMethodsNodeBuilder builds through, for one detailed overview's selection. */
  public static final class Builder implements savingmethodscomponent.SavingMethodsComponent.Builder {
    private final Parent parent;

    private final Provider<? extends AccountSelectionView> selection;

    private ListPluginViewStateStore store;

    public Builder(Parent parent, Provider<? extends AccountSelectionView> selection) {
      this.parent = parent;
      this.selection = selection;
    }

    @Override
    public Builder withListener(ListPluginViewStateStore listener) {
      this.store = listener;
      return this;
    }

    @Override
    public PluginContentFactory<?> build() {
      if (store == null) {
        throw new IllegalStateException("ListPluginViewStateStore must be set");
      }
      return new SavingMethodsComponentImpl(parent, selection, store);
    }
  }
}
