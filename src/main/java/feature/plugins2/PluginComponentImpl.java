package feature.plugins2;

import account.selection.AccountService;
import account.preferences.AccountPreferencesComponentFactory;
import accounts.overview.AccountsPresenter;
import accounts.overview.OverviewDetailedInitialData;
import accounts.overview.OverviewDetailedView;
import accounts.overview.RegistryFactory;
import accounts.overview.ReportFactory;
import accounts.overview.ScreenFactory;
import accountselection.AccountSelectionViewModel;
import app.architect.PresenterFactory;
import app.bottomsheet.BottomSheetBuilder;
import app.clipboard.TextCopier;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.device2.ActivityExecutor;
import app.external.ExternalActions;
import app.factories.core3.SelectedCustomer;
import app.feature3.FeatureRepository;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginBinding;
import app.listplugin.PluginMetadata;
import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;
import app.loading.DeferredStateRenderer;
import app.overview.accounts.OverviewDetailedInteractorFactory;
import app.overview.accounts.OverviewRefreshable;
import app.provider.network.CurrenciesBuilder;
import app.savings.goal.SavingsGoalEditNodeFactory;
import com.belleto.mobile.business.overview.detailed.OverviewDetailedInteractorImpl;
import dagger.internal.DoubleCheck;
import di.cards.OverviewActionsFeatureFactory;
import di.cards.OverviewActionsNodeBuilder;
import feature.plugins.PluginsComponentImpl;
import io.reactivex.Observable;
import app.overview6.OverviewStatementNodeBuilder;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import overviewactions.OverviewActionsComponentImpl;
import kotlin.Pair;
import kotlin.Unit;
import pelrenix.CreditLimitBuilder;
import app.preferences2.AccountPreferencesFeatureImpl;
import app.preferences2.AccountPreferencesPlugin;
import prilaren.Plugin;
import prilaren.PluginRegistry;
import statement.StatementComponentImpl;
import statement.StatementPluginFactory;

/**
 * The detailed overview's component ({@link PluginComponent}: OverviewDetailedNodeBuilder builds it
 * for the account that the overview's accounts list opens), written by hand in the form that Dagger
 * generates, over PluginProviders and the first commit's factories of accounts.overview. Its state
 * is the detailed overview's router (AccountsPresenter) over OverviewDetailedInteractorImpl, which
 * activates the general plug-ins (PluginProviders' set) and the detailed overview's list plug-ins
 * on it (the selected account's statement among them); the screen (OverviewDetailedView, layout
 * overview_detailed) shows the customer's accounts as pages, starting on the given account, and
 * lists the list plug-ins' items for the selected one through OverviewDetailedPresenter. Each build
 * makes a new component.
 */
public final class PluginComponentImpl implements PluginComponent {
  private final Provider<AccountsPresenter> routerProvider;

  private PluginComponentImpl(Parent parent, OverviewDetailedInitialData initialData,
      OverviewRefreshable dependencies) {
    Provider<AccountSelectionViewModel> selectionProvider =
        DoubleCheck.provider(() -> PluginProviders.provideInitialState(initialData));
    Provider<ListPluginViewStateStore> storeProvider =
        DoubleCheck.provider(PluginFacade.INSTANCE::getPluginListener);
    // The list plug-ins: the scope's, and the statement of the selected account (a subcomponent
    // of this one: it reads the account selection).
    Provider<Set<PluginMetadata>> listPluginsProvider = () -> {
      Set<PluginMetadata> listPlugins = new LinkedHashSet<>(parent.listPlugins.get());
      listPlugins.add(StatementPluginFactory.INSTANCE.createStatementFeature(new OverviewStatementNodeBuilder(
          new StatementComponentImpl.Builder(parent.statement.get(), selectionProvider::get))));
      // The selected account's actions (top-up, repayment, withdrawal, payment request).
      listPlugins.add(OverviewActionsFeatureFactory.create(new OverviewActionsNodeBuilder(
          new OverviewActionsComponentImpl.Builder(parent.overviewActions.get(), selectionProvider::get))));
      // A savings account's saving methods (regular top-ups, round-ups).
      listPlugins.add(app.factories.bundle.SavingMethodsFeatureFactory.INSTANCE.create(
          app.factories.bundle.BundleFactory.newInstance(new app.factories.bundle.SavingMethodsComponentImpl.Builder(
              parent.savingMethods.get(), selectionProvider::get))));
      return listPlugins;
    };
    Provider<List<PluginBinding>> bindingsProvider = DoubleCheck.provider(
        () -> PluginFacade.INSTANCE.createEnabledPlugins(parent.featureRepository.get(),
            storeProvider.get(), listPluginsProvider.get()));
    Provider<PluginRegistry> listRegistryProvider = DoubleCheck.provider(
        () -> PluginFacade.INSTANCE.createPluginManager(storeProvider.get(), bindingsProvider.get()));
    // The general plug-ins: the scope's, and the account preferences' menu item (it reads the
    // account selection).
    Set<Plugin> generalPlugins = new LinkedHashSet<>(PluginProviders.provideDefaultPlugins());
    generalPlugins.add(new AccountPreferencesPlugin(AccountPreferencesComponentFactory.newInstance(
        new AccountPreferencesFeatureImpl.Builder(selectionProvider::get,
            () -> new PluginsComponentImpl.Builder(parent.accountPreferences.get()),
            parent.viewManager::get))));
    Provider<PluginRegistry> generalRegistryProvider = DoubleCheck.provider(
        () -> PluginProviders.provideFeatureManager(parent.featureRepository.get(), generalPlugins));
    Provider<OverviewDetailedInteractorImpl> interactorProvider = DoubleCheck.provider(
        OverviewDetailedInteractorFactory.create(parent.accountService::get,
            parent.externalActions::get, parent.featureRepository::get, selectionProvider,
            parent.selectedCustomer::get, listRegistryProvider, generalRegistryProvider,
            () -> dependencies));
    Provider<Map<Class<?>, ViewHolderFactory<?, ?>>> viewTypesProvider = DoubleCheck.provider(
        () -> PluginFacade.INSTANCE.getPluginFactories(bindingsProvider.get()));
    Provider<List<PluginPresenter>> presentersProvider = DoubleCheck.provider(
        () -> PluginFacade.INSTANCE.getPluginViews(bindingsProvider.get()));
    Provider<List<Pair<PluginPresenter, Integer>>> pairsProvider = DoubleCheck.provider(
        () -> PluginFacade.INSTANCE.getPluginPairs(bindingsProvider.get()));
    Provider<Map<Class<?>, PresenterFactory>> screenPresenters = () -> Collections
        .<Class<?>, PresenterFactory>singletonMap(OverviewDetailedView.class,
            ScreenFactory.newInstance(interactorProvider.get(), selectionProvider.get(), initialData,
                storeProvider.get(), pairsProvider.get()));
    Provider<Set<ViewListener>> screenViews = () -> Collections.<ViewListener>singleton(
        RegistryFactory.newInstance(new DeferredStateRenderer(), parent.backClicks.get(),
            initialData, viewTypesProvider.get(), presentersProvider.get()));
    Provider<ViewDetails> viewDetailsProvider = DoubleCheck.provider(
        () -> PluginProviders.provideNavigationController(screenPresenters.get(), screenViews));
    this.routerProvider = DoubleCheck.provider(ReportFactory.create(parent.activityExecutor::get,
        parent.textCopier::get, parent.bottomSheetBuilder::get, parent.currenciesBuilder::get,
        parent.creditLimitBuilder::get, parent.savingsGoalEditBuilder::get, interactorProvider::get,
        interactorProvider::get, interactorProvider::get, interactorProvider::get,
        interactorProvider::get, viewDetailsProvider, parent.viewManager::get));
  }

  @Override
  public AccountsPresenter getState() {
    return routerProvider.get();
  }

  /**
   * What the detailed overview takes from the customer's scope: the features that are enabled, the
   * accounts and their savings goals' images, the selected customer, the activity and the
   * clipboard (the IBAN's share and copy), the builders of the screens it opens (the IBAN actions
   * sheet, the currencies, the credit limit, the savings goal), the back presses, its list
   * plug-ins, the view manager and what the statement and the account preferences take from the
   * scope.
   */
  public static final class Parent {
    final Provider<FeatureRepository> featureRepository;

    final Provider<AccountService> accountService;

    final Provider<ExternalActions> externalActions;

    final Provider<SelectedCustomer> selectedCustomer;

    final Provider<ActivityExecutor> activityExecutor;

    final Provider<TextCopier> textCopier;

    final Provider<BottomSheetBuilder> bottomSheetBuilder;

    final Provider<CurrenciesBuilder> currenciesBuilder;

    final Provider<CreditLimitBuilder> creditLimitBuilder;

    final Provider<SavingsGoalEditNodeFactory> savingsGoalEditBuilder;

    final Provider<? extends Observable<Unit>> backClicks;

    final Provider<Set<PluginMetadata>> listPlugins;

    final Provider<ViewManager> viewManager;

    final Provider<StatementComponentImpl.Parent> statement;

    final Provider<PluginsComponentImpl.Parent> accountPreferences;

    final Provider<OverviewActionsComponentImpl.Parent> overviewActions;

    final Provider<app.factories.bundle.SavingMethodsComponentImpl.Parent> savingMethods;

    public Parent(Provider<FeatureRepository> featureRepository,
        Provider<AccountService> accountService, Provider<ExternalActions> externalActions,
        Provider<SelectedCustomer> selectedCustomer, Provider<ActivityExecutor> activityExecutor,
        Provider<TextCopier> textCopier, Provider<BottomSheetBuilder> bottomSheetBuilder,
        Provider<CurrenciesBuilder> currenciesBuilder, Provider<CreditLimitBuilder> creditLimitBuilder,
        Provider<SavingsGoalEditNodeFactory> savingsGoalEditBuilder,
        Provider<? extends Observable<Unit>> backClicks, Provider<Set<PluginMetadata>> listPlugins,
        Provider<ViewManager> viewManager, Provider<StatementComponentImpl.Parent> statement,
        Provider<PluginsComponentImpl.Parent> accountPreferences,
        Provider<OverviewActionsComponentImpl.Parent> overviewActions,
        Provider<app.factories.bundle.SavingMethodsComponentImpl.Parent> savingMethods) {
      this.featureRepository = featureRepository;
      this.accountService = accountService;
      this.externalActions = externalActions;
      this.selectedCustomer = selectedCustomer;
      this.activityExecutor = activityExecutor;
      this.textCopier = textCopier;
      this.bottomSheetBuilder = bottomSheetBuilder;
      this.currenciesBuilder = currenciesBuilder;
      this.creditLimitBuilder = creditLimitBuilder;
      this.savingsGoalEditBuilder = savingsGoalEditBuilder;
      this.backClicks = backClicks;
      this.listPlugins = listPlugins;
      this.viewManager = viewManager;
      this.statement = statement;
      this.accountPreferences = accountPreferences;
      this.overviewActions = overviewActions;
      this.savingMethods = savingMethods;
    }
  }

  /** The builder that OverviewDetailedNodeBuilder builds through; each build makes a new component. */
  public static final class Builder implements PluginComponent.Builder {
    private final Parent parent;

    private OverviewDetailedInitialData initialData;

    private OverviewRefreshable dependencies;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public PluginComponent.Builder setInitialData(OverviewDetailedInitialData initialData) {
      this.initialData = initialData;
      return this;
    }

    @Override
    public PluginComponent.Builder setPluginDependencies(OverviewRefreshable dependencies) {
      this.dependencies = dependencies;
      return this;
    }

    @Override
    public PluginComponent build() {
      if (initialData == null) {
        throw new IllegalStateException("OverviewDetailedInitialData must be set");
      }
      if (dependencies == null) {
        throw new IllegalStateException("OverviewRefreshable must be set");
      }
      return new PluginComponentImpl(parent, initialData, dependencies);
    }
  }
}
