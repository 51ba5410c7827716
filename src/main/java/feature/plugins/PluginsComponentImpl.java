/*
 * Builds, for one account id and one listener, a graph of providers that ends in the account
 * preferences router returned by getState. Four plug-in metadata entries are made from the
 * parent's providers. PluginFacade filters them against the feature repository and a shared view
 * state store, and the result feeds a plug-in registry. The registry and the listener feed the
 * interactor, which feeds the presenter map, the view listeners, the view details and finally the
 * router. Providers wrapped in DoubleCheck keep their first value for this component; bare lambdas
 * build anew on each get. The Builder must receive both the account id and the listener before
 * create.
 */
package feature.plugins;

import account.ibank.preferences.AccountIbankPreferencesBuilderFactory;
import account.ibank.preferences.AccountIbankPreferencesComponentImpl;
import accountdefaultstatedi.DefaultAccountComponentImpl;
import accountdefaultstatedi.DefaultAccountFeatureKt;
import app.converters.JsonAdapterFactory;
import app.external.ExternalActions;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import account.selection.AccountService;
import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.accountalias.AccountAliasPreferenceNodeBuilder;
import app.factories.core3.SelectedCustomer;
import app.feature.accountpreferences.AccountPreferencesComponentImpl;
import app.feature.accountpreferences.AccountPreferencesFeatureModule;
import app.feature3.FeatureRepository;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginBinding;
import app.listplugin.PluginMetadata;
import app.logging.factory.FeatureComponentImpl;
import app.logging.factory.BalanceHidingFeatureFactory;
import app.messaging.Refreshable;
import app.overview.accountpreferences.AccountPreferencesRouter;
import app.overview.accountpreferences.AccountPreferencesView;
import app.overview.obnetor.DefaultAccountBuilder;
import app.overview.accountpreferences.PaymentPlanFactory;
import app.overview.accountpreferences.PaymentRepositoryFactory;
import app.overview.accountpreferences.PaymentServiceFactory;
import com.belleto.mobile.business.overview.account.preferences.AccountPreferencesInteractorImpl;
import dagger.internal.DoubleCheck;
import feature.plugins2.PluginFacade;
import io.reactivex.Observable;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import lv.belleto.mobile.R;
import prilaren.PluginRegistry;
import renvaza.BalanceHiddenBuilder;

/**
 * The account preferences screen's component ({@link PluginsComponent}:
 * AccountPreferencesNodeBuilder builds it for one account), written by hand in the form that
 * Dagger generates: AccountPreferencesInteractorImpl activates the account's preference plug-ins
 * (the default state, the alias, the balance hiding and the internet bank's pages) on its router AccountPreferencesRouter and tells the listener when the
 * screen is to close; the screen (AccountPreferencesViewImpl, layout view_account_preferences)
 * lists the plug-ins' rows through AccountPreferencesPresenter. Each build makes a new component.
 */
public final class PluginsComponentImpl implements PluginsComponent {
  private final Provider<AccountPreferencesRouter> routerProvider;

  private PluginsComponentImpl(Parent parent, String accountId, Refreshable listener) {
    // Memoized so the bindings, the registry and the presenter factory all get the same store
    // instance for this component.
    Provider<ListPluginViewStateStore> storeProvider =
        DoubleCheck.provider(PluginFacade.INSTANCE::getPluginListener);
    // Not memoized itself, but only bindingsProvider reads it and that one is memoized, so the set
    // and its four builders are normally built once per component.
    Provider<Set<PluginMetadata>> listPluginsProvider = () -> {
      // Insertion order is kept, so the plug-ins reach createEnabledPlugins as default state,
      // alias, balance hiding, then internet bank pages.
      Set<PluginMetadata> listPlugins = new LinkedHashSet<>();
      listPlugins.add(DefaultAccountFeatureKt.createDefaultAccountFeature(new DefaultAccountBuilder(new DefaultAccountComponentImpl.Builder(
          parent.accountService, accountId, parent.selectedCustomer, parent.viewManager))));
      listPlugins.add(AccountPreferencesFeatureModule.INSTANCE.createFeature(
          new AccountAliasPreferenceNodeBuilder(new AccountPreferencesComponentImpl.Builder(
              parent.accountService, accountId, parent.viewManager))));
      listPlugins.add(BalanceHidingFeatureFactory.createBalanceHidingFeature(new BalanceHiddenBuilder(
          new FeatureComponentImpl.Builder(parent.accountService, accountId,
              parent.selectedCustomer, parent.viewManager))));
      // Unlike the other three builders, this one also takes the parent's savings and flow
      // execution source providers.
      listPlugins.add(JsonAdapterFactory.provideJsonAdapter(AccountIbankPreferencesBuilderFactory.of(
          new AccountIbankPreferencesComponentImpl.Builder(parent.accountService, parent.savings, accountId,
              parent.selectedCustomer, parent.flowExecutionSource, parent.viewManager))));
      return listPlugins;
    };
    // Memoized so the registry, the presenter factory and the view listener all work from one list
    // of bindings.
    Provider<List<PluginBinding>> bindingsProvider = DoubleCheck.provider(
        () -> PluginFacade.INSTANCE.createEnabledPlugins(parent.featureRepository.get(),
            storeProvider.get(), listPluginsProvider.get()));
    Provider<PluginRegistry> registryProvider = DoubleCheck.provider(
        () -> PluginFacade.INSTANCE.createPluginManager(storeProvider.get(), bindingsProvider.get()));
    Provider<AccountPreferencesInteractorImpl> interactorProvider = DoubleCheck.provider(
        () -> new AccountPreferencesInteractorImpl(registryProvider.get(), listener));
    // Every get builds a new map and factory, but each one reuses the memoized interactor, store
    // and bindings; viewDetailsProvider, which is memoized, is its only reader.
    Provider<Map<Class<?>, PresenterFactory>> presenters = () -> Collections
        .<Class<?>, PresenterFactory>singletonMap(AccountPreferencesView.class,
            PaymentPlanFactory.create(interactorProvider.get(), storeProvider.get(),
                PluginFacade.INSTANCE.getPluginPairs(bindingsProvider.get())));
    // Each get makes a new listener and fetches backClicks again, and the provider itself rather
    // than its value goes to PluginsModule.create, so the set is built only when that code asks
    // for it.
    Provider<Set<ViewListener>> views = () -> Collections.<ViewListener>singleton(
        PaymentRepositoryFactory.create(parent.backClicks.get(),
            PluginFacade.INSTANCE.getPluginFactories(bindingsProvider.get()),
            PluginFacade.INSTANCE.getPluginViews(bindingsProvider.get())));
    Provider<ViewDetails> viewDetailsProvider = DoubleCheck.provider(
        () -> PluginsModule.create(presenters.get(), views));
    // Resolving the router on the first getState triggers the whole chain above; later calls
    // return the same router.
    this.routerProvider = DoubleCheck.provider(() -> PaymentServiceFactory.create(
        interactorProvider.get(), viewDetailsProvider.get(), parent.viewManager.get()));
  }

  @Override
  public AccountPreferencesRouter getState() {
    return routerProvider.get();
  }

  /**
   * What the account preferences take from the customer's scope: the features that are enabled,
   * the accounts (their settings at the bank), the savings (their internet-bank page), the selected
   * customer, the back presses, the flows and the view manager.
   */
  public static final class Parent {
    final Provider<FeatureRepository> featureRepository;

    final Provider<? extends AccountService> accountService;

    final Provider<? extends ExternalActions> savings;

    final Provider<SelectedCustomer> selectedCustomer;

    final Provider<? extends Observable<Unit>> backClicks;

    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    final Provider<ViewManager> viewManager;

    /**
     * Stores the providers as given, with no null checks, and resolves none of them, so nothing
     * from the customer's scope is fetched until a component's graph asks for it.
     */
    public Parent(Provider<FeatureRepository> featureRepository,
        Provider<? extends AccountService> accountService, Provider<? extends ExternalActions> savings,
        Provider<SelectedCustomer> selectedCustomer, Provider<? extends Observable<Unit>> backClicks,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource, Provider<ViewManager> viewManager) {
      this.featureRepository = featureRepository;
      this.accountService = accountService;
      this.savings = savings;
      this.flowExecutionSource = flowExecutionSource;
      this.selectedCustomer = selectedCustomer;
      this.backClicks = backClicks;
      this.viewManager = viewManager;
    }
  }

  /** The builder that AccountPreferencesNodeBuilder builds through; each build makes a new component. */
  public static final class Builder implements PluginsComponent.PluginsComponentFactory {
    /**
     * Shared by every component this builder creates; only the account id and listener differ
     * between builds.
     */
    private final Parent parent;

    private String accountId;

    private Refreshable listener;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public PluginsComponent.PluginsComponentFactory withName(String accountId) {
      this.accountId = accountId;
      return this;
    }

    @Override
    public PluginsComponent.PluginsComponentFactory withConfig(Refreshable listener) {
      this.listener = listener;
      return this;
    }

    @Override
    public PluginsComponent create() {
      // Only null is rejected, so an empty account id passes. Each successful create makes a
      // separate graph with its own store, bindings, registry and router.
      if (accountId == null || listener == null) {
        throw new IllegalStateException("The account id and the listener must be set");
      }
      return new PluginsComponentImpl(parent, accountId, listener);
    }
  }
}
