/*
 * Builds the overview search from the customer's scope. The constructor makes one shared
 * PluginStateSource and one search repository, then wires a cached list store, the two list
 * plug-ins (history, then remote), their bindings, the search interactor and the router that
 * getState returns. The Factory must be given a Refreshable through withConfig before build.
 * HistoryComponent and RemoteComponent each build one interactor that backs both their router and
 * their list presenter.
 */
package app.feature.registry;

import app.architect.PresenterFactory;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.factories.core3.SelectedCustomer;
import app.feature.searchhistory.SearchHistoryComponent;
import app.feature.searchhistory.SearchHistoryFeatureModule;
import app.feature.searchhistory.SearchHistoryFeatures;
import app.feature3.FeatureRepository;
import app.inject.bindings.ConverterListProvider;
import app.inject.bindings.ConverterMapFactory;
import app.inject.bindings.ConverterSetFactory;
import app.inject.bindings.PairListFactory;
import app.inject.bindings.PluginPresenterListFactory;
import app.inject.bindings.SingletonHolderFactory;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginBinding;
import app.listplugin.PluginContentFactory;
import app.listplugin.PluginMetadata;
import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;
import app.overview.history.SearchHistoryRepository;
import app.overview.search2.OverviewSearchInteractor;
import app.overview.search2.OverviewSearchPluginPresenter;
import app.overview.search2.OverviewSearchUiEvents;
import app.overview.search2.ProcessorFactory;
import app.overview.search2.ReaderFactory;
import app.overview.search2.ServiceFactory;
import app.overview.transactions.RemoteSearchBuilder;
import app.overview.transactions.RemoteSearchFeatureModule;
import app.overview.transactions.TransactionDetailsPresenter;
import app.overview2.OverviewSearchApi;
import app.overview2.OverviewSearchRepositoryImpl;
import app.overview3.AccountOverviewInteractorFactory;
import app.overview3.OverviewSearchInteractorFactory;
import app.overview3.Refreshable;
import app.overview3.TransactionsOverviewInteractor;
import app.overview7.FenteRaInteractorFactory;
import app.pluginstate.PluginStateSource;
import app.router.StreamProvider;
import app.search.KeywordStoreFactory;
import app.transaction.viewstate.TransactionDetailsNodeBuilder;
import app.transactiondetails.TransactionDetailsBuilder;
import app.zenrivia.SplitCategoriesSource;
import b40.o_2;
import com.belleto.mobile.business.overview.plugins.refactor.search.history.FenteRaInteractorImpl;
import com.belleto.mobile.business.overview.plugins.refactor.search.remote.OverviewRemoteSearchInteractorImpl;
import com.belleto.mobile.business.overview.refactor.search.OverviewSearchInteractorImpl;
import com.squareup.moshi.Moshi;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import fentera.OverviewSearchHistoryBuilder;
import fentera.OverviewSearchHistoryController;
import fentera.OverviewSearchHistoryPresenter;
import fentera.OverviewSearchHistoryViewState;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import lv.belleto.mobile.R;
import remotesearchdi.RemoteSearchComponent;
import retrofit2.Retrofit;
import search.ChangeEvent;
import search.OverviewRemoteSearchInteractorFactory;
import transaction.overview.TransactionApi;
import transactions.RemoteSearchPresenterFactory;
import transactions.TransactionDetailsPresenterFactory;
import viewstate.ViewStateSubject;

/**
 * The rewritten overview search ({@link FeatureComponent}: OverviewSearchNodeBuilder builds it with
 * the node that is told when it closes, feature_overview_search_rewrite), written by hand in the
 * form of Dagger's generated subcomponents: OverviewSearchInteractorImpl activates the search's
 * list plug-ins (the search history, the remote search: subcomponents of this one, sharing its
 * PluginStateSource) on its router OverviewSearchPluginPresenter; the screen (OverviewSearchInteractor
 * over view_overview_search) submits the input through OverviewSearchPresenter and lists the
 * plug-ins' rows. Each build makes a new component.
 */
public final class FeatureComponentImpl implements FeatureComponent {
  /**
   * Wrapped in DoubleCheck, so the router and everything it pulls in (interactor, bindings, store)
   * is built on the first getState call and the same router comes back on later calls.
   */
  private final Provider<OverviewSearchPluginPresenter> routerProvider;

  /**
   * The Refreshable goes only to the search interactor. The search repository and the shared
   * plug-in state are made here, before getState is ever called.
   */
  private FeatureComponentImpl(Parent parent, Refreshable listener) {
    // One instance per component, handed to the history plug-in, the remote plug-in and the search
    // presenter. This shared object is how the three see the same plug-in actions, and two
    // components never share it.
    final PluginStateSource pluginActions = new PluginStateSource();
    // Calls backendRetrofit.get() twice, once for each API interface. The remote plug-in's
    // results, interactor and ViewStateSubject all read this same repository.
    final OverviewSearchRepositoryImpl searchRepository = new OverviewSearchRepositoryImpl(
        parent.backendRetrofit.get().create(OverviewSearchApi.class),
        parent.backendRetrofit.get().create(TransactionApi.class), parent.featureRepository.get(),
        parent.moshi.get());
    // DoubleCheck gives one store per component, so the bindings, the interactor and the presenter
    // all get the same instance.
    final Provider<ListPluginViewStateStore> storeProvider =
        DoubleCheck.provider(SingletonHolderFactory.getInstance());
    // Not cached, so each get builds a fresh set with new plug-in builders. LinkedHashSet keeps
    // insertion order, so the history plug-in iterates before the remote one.
    Provider<Set<PluginMetadata>> listPluginsProvider = () -> {
      Set<PluginMetadata> listPlugins = new LinkedHashSet<>();
      // The history builder keeps the view manager's Provider and resolves it only when it builds.
      listPlugins.add(SearchHistoryFeatureModule.INSTANCE.createFeature(new OverviewSearchHistoryBuilder(
          new HistoryComponent.Builder(KeywordStoreFactory.newInstance(), pluginActions, parent.viewManager))));
      // The remote builder gets the whole Parent. Its store arrives later through setListener, and
      // its build fails without one.
      listPlugins.add(RemoteSearchFeatureModule.INSTANCE.createFeature(new RemoteSearchBuilder(
          new RemoteComponent.Builder(parent, searchRepository, pluginActions))));
      return listPlugins;
    };
    // Cached, so the interactor's set, the presenter's pair list and the view's map and presenter
    // list are all derived from one bindings list.
    final Provider<List<PluginBinding>> bindingsProvider = DoubleCheck.provider(
        ConverterListProvider.create(parent.featureRepository::get, storeProvider, listPluginsProvider));
    final Provider<OverviewSearchInteractorImpl> interactorProvider = DoubleCheck.provider(() ->
        OverviewSearchInteractorFactory.newInstance(
            ConverterSetFactory.provideInstance(storeProvider.get(), bindingsProvider.get()), listener));
    // Not cached: each get makes a new processor. It is only called inside the router's cached
    // lambda, so it runs once per router.
    Provider<Map<Class<?>, PresenterFactory>> presenters = () -> Collections
        .<Class<?>, PresenterFactory>singletonMap(OverviewSearchUiEvents.class,
            ProcessorFactory.newInstance(interactorProvider.get(), pluginActions, storeProvider.get(),
                PairListFactory.provideInstance(bindingsProvider.get())));
    // Passed to ViewDetails as a Provider. Each get makes a new view listener whose map and
    // presenter list are derived again from the cached bindings.
    Provider<Set<ViewListener>> views = () -> Collections.<ViewListener>singleton(
        ServiceFactory.newInstance(parent.featureRepository.get(), parent.backClicks.get(),
            ConverterMapFactory.provideInstance(bindingsProvider.get()),
            PluginPresenterListFactory.provideInstance(bindingsProvider.get())));
    // The view manager is resolved only when the router is first built, not when the component is
    // constructed.
    this.routerProvider = DoubleCheck.provider(() -> ReaderFactory.newInstance(interactorProvider.get(),
        ViewDetails.Companion.PrioritizedViewDetails(R.layout.view_overview_search, Priority.NORMAL,
            presenters.get(), views),
        parent.viewManager.get()));
  }

  @Override
  public OverviewSearchPluginPresenter getState() {
    return routerProvider.get();
  }

  /**
   * What the search takes from the customer's scope: the features that are on, the selected
   * customer, the bank's backend (the search's GraphQL queries) and the JSON mapper they are read
   * with, the PFM categories of the found transactions, the transaction details (old and
   * rewritten) that a found transaction opens, the back presses and the view manager.
   */
  public static final class Parent {
    final Provider<FeatureRepository> featureRepository;

    final Provider<SelectedCustomer> selectedCustomer;

    /**
     * Resolved twice when the component is built, once for each API that the repository needs.
     */
    final Provider<Retrofit> backendRetrofit;

    final Provider<Moshi> moshi;

    /**
     * The wildcard lets a Provider of any SplitCategoriesSource subtype be passed in. It is read
     * only by the remote plug-in's results.
     */
    final Provider<? extends SplitCategoriesSource> pfmCategories;

    final Provider<TransactionDetailsBuilder> transactionDetailsBuilder;

    final Provider<TransactionDetailsNodeBuilder> transactionDetailsNodeBuilder;

    /**
     * Read each time the screen's view listener is created.
     */
    final Provider<o_2<Unit>> backClicks;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<FeatureRepository> featureRepository, Provider<SelectedCustomer> selectedCustomer,
        Provider<Retrofit> backendRetrofit, Provider<Moshi> moshi,
        Provider<? extends SplitCategoriesSource> pfmCategories,
        Provider<TransactionDetailsBuilder> transactionDetailsBuilder,
        Provider<TransactionDetailsNodeBuilder> transactionDetailsNodeBuilder, Provider<o_2<Unit>> backClicks,
        Provider<ViewManager> viewManager) {
      this.featureRepository = featureRepository;
      this.selectedCustomer = selectedCustomer;
      this.backendRetrofit = backendRetrofit;
      this.moshi = moshi;
      this.pfmCategories = pfmCategories;
      this.transactionDetailsBuilder = transactionDetailsBuilder;
      this.transactionDetailsNodeBuilder = transactionDetailsNodeBuilder;
      this.backClicks = backClicks;
      this.viewManager = viewManager;
    }
  }

  /** The factory that OverviewSearchNodeBuilder builds through; each build makes a new component. */
  public static final class Factory implements FeatureComponent.FeatureComponentFactory {
    private final Parent parent;

    /**
     * Stays null until withConfig is called. A later withConfig replaces it for any later builds.
     */
    private Refreshable listener;

    public Factory(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Factory withConfig(Refreshable refreshable) {
      // Throws NullPointerException at once on null, so a missing Refreshable fails when it is
      // configured rather than at build.
      this.listener = Preconditions.checkNotNull(refreshable);
      return this;
    }

    @Override
    public FeatureComponent build() {
      // Throws IllegalStateException if withConfig was never called. The factory can be reused:
      // each build makes a new component with the last Refreshable given.
      Preconditions.checkBuilderRequirement(listener, Refreshable.class);
      return new FeatureComponentImpl(parent, listener);
    }
  }

  /** The search history plug-in: FenteRaInteractorImpl over the stored keywords, its rows OverviewSearchHistoryViewImpl. */
  static final class HistoryComponent implements SearchHistoryComponent {
    /**
     * The router and the presenter share the one interactor made in the constructor, so history
     * rows and routing act on the same state.
     */
    private final OverviewSearchHistoryController router;

    private final OverviewSearchHistoryPresenter presenter;

    private HistoryComponent(SearchHistoryRepository keywords, PluginStateSource pluginActions, ViewManager viewManager) {
      // The keyword store comes from the parent's builder, which makes a new one each time the
      // plug-in set is built.
      FenteRaInteractorImpl interactor = FenteRaInteractorFactory.newInstance(keywords, pluginActions);
      this.router = new OverviewSearchHistoryController(interactor, viewManager);
      this.presenter = new OverviewSearchHistoryPresenter(interactor);
    }

    @Override
    public OverviewSearchHistoryController getState() {
      return router;
    }

    @Override
    public Map<Class<?>, ViewHolderFactory<?, ?>> getViewTypes() {
      // Makes a new single-entry map on each call, mapping the one history view state to its
      // holder factory.
      return Collections.<Class<?>, ViewHolderFactory<?, ?>>singletonMap(OverviewSearchHistoryViewState.class,
          SearchHistoryFeatures.INSTANCE.createFeature());
    }

    @Override
    public PluginPresenter createRouterBuilder() {
      return presenter;
    }

    static final class Builder implements SearchHistoryComponent.Builder {
      private final SearchHistoryRepository keywords;

      private final PluginStateSource pluginActions;

      private final Provider<ViewManager> viewManager;

      Builder(SearchHistoryRepository keywords, PluginStateSource pluginActions, Provider<ViewManager> viewManager) {
        this.keywords = keywords;
        this.pluginActions = pluginActions;
        this.viewManager = viewManager;
      }

      @Override
      public SearchHistoryComponent.Builder withStateStore(ListPluginViewStateStore pluginViewStateStore) {
        return this;
      }

      @Override
      public SearchHistoryComponent build() {
        // Each build resolves the view manager and makes a new HistoryComponent with its own
        // interactor.
        return new HistoryComponent(keywords, pluginActions, viewManager.get());
      }
    }
  }

  /**
   * The remote search plug-in: OverviewRemoteSearchInteractorImpl over the search's repository for
   * the selected customer (its results with their PFM categories), RemoteSearchPresenter, and the
   * router that opens a found transaction's details.
   */
  static final class RemoteComponent implements PluginContentFactory<TransactionDetailsPresenter> {
    private final TransactionDetailsPresenter router;

    private final PluginPresenter presenter;

    private RemoteComponent(Parent parent, OverviewSearchRepositoryImpl searchRepository,
        PluginStateSource pluginActions, ListPluginViewStateStore store) {
      // Combines the shared search repository with the PFM categories. Its stream feeds the remote
      // interactor through the StreamProvider below.
      final TransactionsOverviewInteractor results = AccountOverviewInteractorFactory.newInstance(searchRepository,
          parent.pfmCategories.get());
      OverviewRemoteSearchInteractorImpl interactor = OverviewRemoteSearchInteractorFactory.newInstance(
          pluginActions, searchRepository, new StreamProvider<o_2<ChangeEvent>>() {
            @Override
            public o_2<ChangeEvent> getStream() {
              return o_2.from(results.getStream());
            }
          }, parent.selectedCustomer.get());
      // The same interactor fills three parameters of the router, and the ViewStateSubject wraps
      // the shared repository.
      this.router = TransactionDetailsPresenterFactory.newInstance(parent.featureRepository.get(),
          parent.transactionDetailsBuilder.get(), parent.transactionDetailsNodeBuilder.get(),
          new ViewStateSubject(searchRepository), interactor, interactor, interactor, parent.viewManager.get());
      // The store is the one given to the builder through setListener, so the presenter writes to
      // the store that the list reads.
      this.presenter = RemoteSearchPresenterFactory.newInstance(interactor, pluginActions, store);
    }

    @Override
    public TransactionDetailsPresenter getState() {
      return router;
    }

    @Override
    public Map<Class<?>, ViewHolderFactory<?, ?>> getViewTypes() {
      return RemoteSearchFeatureModule.INSTANCE.createViewTypes();
    }

    @Override
    public PluginPresenter createRouterBuilder() {
      return presenter;
    }

    static final class Builder implements RemoteSearchComponent.Builder {
      private final Parent parent;

      private final OverviewSearchRepositoryImpl searchRepository;

      private final PluginStateSource pluginActions;

      /**
       * Not checked when set. Only build enforces that it is present.
       */
      private ListPluginViewStateStore store;

      Builder(Parent parent, OverviewSearchRepositoryImpl searchRepository, PluginStateSource pluginActions) {
        this.parent = parent;
        this.searchRepository = searchRepository;
        this.pluginActions = pluginActions;
      }

      @Override
      public RemoteSearchComponent.Builder setListener(ListPluginViewStateStore listener) {
        this.store = listener;
        return this;
      }

      @Override
      public PluginContentFactory<?> build() {
        // Throws IllegalStateException when setListener was never called or was given null.
        Preconditions.checkBuilderRequirement(store, ListPluginViewStateStore.class);
        return new RemoteComponent(parent, searchRepository, pluginActions, store);
      }
    }
  }
}
