package component;

import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.factories.core3.SelectedCustomer;
import app.factory.search.OverviewSearchInteractorFactory;
import app.factory.search.Refreshable;
import app.feature3.FeatureRepository;
import app.overview.history.FenteRaInteractorFactory;
import app.overview.history.SearchHistoryRepository;
import app.overview.search.OverviewRemoteSearchInteractorFactory;
import app.overview.search3.OverviewSearchPresenter;
import app.overview.search3.OverviewSearchScreen;
import app.overview.search3.OverviewSearchView;
import app.overview.search3.RouteDispatcherFactory;
import app.overview.search3.RouteResolverFactory;
import app.overview.search3.RouterFactory;
import app.overview2.OverviewSearchApi;
import app.overview2.OverviewSearchRepositoryImpl;
import app.plugin2.ConverterListFactory;
import app.plugin2.PluginComponent;
import app.plugin2.PluginFactory;
import app.search.KeywordStoreFactory;
import app.settings3.SearchHistoryNode;
import app.settings3.SettingsClientFactory;
import app.settings3.SettingsFactory;
import app.transactiondetails.TransactionDetailsBuilder;
import app.validation.InterceptorListFactory;
import app.validation.ProviderListFactory;
import app.validation.ValidatorListFactory;
import app.validation.ValidatorMapFactory;
import app.wiring.playback.PlaybackQueueFactory;
import app.wiring.playback.PlaybackStateFactory;
import app.wiring.playback.TransactionDetailsPresenter;
import com.belleto.mobile.business.overview.plugins.search.remote.OverviewRemoteSearchInteractorImpl;
import com.belleto.mobile.business.overview.search.OverviewSearchInteractorImpl;
import com.squareup.moshi.Moshi;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import history.search.SearchHistoryComponent;
import history.search.SearchHistoryKtKt;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import javax.inject.Provider;
import listplugin.ListPlugin;
import lv.belleto.mobile.R;
import retrofit2.Retrofit;
import transaction.overview.TransactionApi;

/**
 * The overview search that the statement's search row opens ({@link OverviewSearchComponent}:
 * OverviewSearchBuilder builds it with the node that is told when it closes), written by hand in
 * the form of Dagger's generated subcomponents: OverviewSearchInteractorImpl over the search
 * plug-ins that are on (the search history, the keywords kept on the device; the remote search,
 * the customer's transactions at the bank that match), its presenter and its view
 * (OverviewSearchView2 over view_overview_search, a screen of its own) under OverviewSearchScreen.
 * Each plug-in's node is a small component of its own: the history's SearchHistoryNode, and the
 * remote search's router, which opens a found transaction's details.
 */
public final class OverviewSearchComponentImpl implements OverviewSearchComponent {
  private final Provider<OverviewSearchScreen> routerProvider;

  private OverviewSearchComponentImpl(Parent parent, Refreshable listener) {
    OverviewSearchRepositoryImpl searchRepository = new OverviewSearchRepositoryImpl(
        parent.backendRetrofit.get().create(OverviewSearchApi.class),
        parent.backendRetrofit.get().create(TransactionApi.class), parent.featureRepository.get(),
        parent.moshi.get());
    Set<ListPlugin> allPlugins = new LinkedHashSet<>();
    allPlugins.add(SearchHistoryKtKt.createSearchHistory(SettingsFactory.newInstance(
        new HistoryComponent.Builder(KeywordStoreFactory.newInstance(), parent.viewManager)),
        SearchHistoryKtKt::defaultRenderers));
    allPlugins.add(PluginFactory.newInstance(PlaybackStateFactory.newInstance(
        new RemoteComponent.Builder(parent, searchRepository)), ConverterListFactory::newInstance));
    final List<ListPlugin> plugins = ValidatorListFactory.provideValidatorList(parent.featureRepository.get(), allPlugins);
    final Provider<OverviewSearchInteractorImpl> interactorProvider = DoubleCheck.provider(() ->
        OverviewSearchInteractorFactory.newInstance(listener, InterceptorListFactory.provideInterceptors(plugins)));
    final Provider<OverviewSearchPresenter> presenterProvider = DoubleCheck.provider(() ->
        RouterFactory.newInstance(ValidatorMapFactory.provideValidatorMap(plugins), interactorProvider.get()));
    final Provider<Set<ViewListener>> viewsProvider = () -> Collections.<ViewListener>singleton(
        RouteDispatcherFactory.newInstance(parent.featureRepository.get(),
            ProviderListFactory.provideProviderList(plugins), parent.backClicks.get()));
    this.routerProvider = DoubleCheck.provider(() -> RouteResolverFactory.newInstance(interactorProvider.get(),
        ViewDetails.Companion.PrioritizedViewDetails(R.layout.view_overview_search, Priority.NORMAL,
            Collections.singletonMap(OverviewSearchView.class, presenterProvider.get()), viewsProvider),
        parent.viewManager.get()));
  }

  @Override
  public OverviewSearchScreen router() {
    return routerProvider.get();
  }

  /**
   * What the search takes from the customer's scope: the features that are on, the selected
   * customer, the bank's backend (the search's GraphQL queries) and the JSON mapper they are read
   * with, the transaction details that a found transaction opens, the back presses and the view
   * manager.
   */
  public static final class Parent {
    final Provider<FeatureRepository> featureRepository;

    final Provider<SelectedCustomer> selectedCustomer;

    final Provider<Retrofit> backendRetrofit;

    final Provider<Moshi> moshi;

    final Provider<TransactionDetailsBuilder> transactionDetailsBuilder;

    final Provider<b40.o_2<kotlin.Unit>> backClicks;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<FeatureRepository> featureRepository, Provider<SelectedCustomer> selectedCustomer,
        Provider<Retrofit> backendRetrofit, Provider<Moshi> moshi,
        Provider<TransactionDetailsBuilder> transactionDetailsBuilder, Provider<b40.o_2<kotlin.Unit>> backClicks,
        Provider<ViewManager> viewManager) {
      this.featureRepository = featureRepository;
      this.selectedCustomer = selectedCustomer;
      this.backendRetrofit = backendRetrofit;
      this.moshi = moshi;
      this.transactionDetailsBuilder = transactionDetailsBuilder;
      this.backClicks = backClicks;
      this.viewManager = viewManager;
    }
  }

  public static final class Builder implements OverviewSearchComponent.ComponentBuilder {
    private final Parent parent;

    private Refreshable listener;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder listener(Refreshable listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public OverviewSearchComponent build() {
      Preconditions.checkBuilderRequirement(listener, Refreshable.class);
      return new OverviewSearchComponentImpl(parent, listener);
    }
  }

  /** The search history plug-in's node: FenteRaInteractorImpl over the stored keywords. */
  static final class HistoryComponent implements SearchHistoryComponent {
    private final SearchHistoryNode node;

    private HistoryComponent(SearchHistoryRepository keywords, ViewManager viewManager) {
      this.node = SettingsClientFactory.newInstance(FenteRaInteractorFactory.newInstance(keywords), viewManager);
    }

    @Override
    public SearchHistoryNode getState() {
      return node;
    }

    @Override
    public SearchHistoryNode getRouter() {
      return node;
    }

    @Override
    public SearchHistoryNode router() {
      return node;
    }

    static final class Builder implements SearchHistoryComponent.Builder {
      private final SearchHistoryRepository keywords;

      private final Provider<ViewManager> viewManager;

      Builder(SearchHistoryRepository keywords, Provider<ViewManager> viewManager) {
        this.keywords = keywords;
        this.viewManager = viewManager;
      }

      @Override
      public SearchHistoryComponent build() {
        return new HistoryComponent(keywords, viewManager.get());
      }
    }
  }

  /**
   * The remote search plug-in's node: OverviewRemoteSearchInteractorImpl over the search's
   * repository for the selected customer, under the router that opens a found transaction.
   */
  static final class RemoteComponent implements PluginComponent {
    private final TransactionDetailsPresenter router;

    private RemoteComponent(Parent parent, OverviewSearchRepositoryImpl searchRepository) {
      OverviewRemoteSearchInteractorImpl interactor = OverviewRemoteSearchInteractorFactory.newInstance(
          searchRepository, parent.selectedCustomer.get());
      this.router = PlaybackQueueFactory.newInstance(parent.transactionDetailsBuilder.get(), interactor, interactor,
          parent.viewManager.get());
    }

    @Override
    public TransactionDetailsPresenter getState() {
      return router;
    }

    @Override
    public TransactionDetailsPresenter getRouter() {
      return router;
    }

    @Override
    public TransactionDetailsPresenter router() {
      return router;
    }

    static final class Builder implements PluginComponent.Builder {
      private final Parent parent;

      private final OverviewSearchRepositoryImpl searchRepository;

      Builder(Parent parent, OverviewSearchRepositoryImpl searchRepository) {
        this.parent = parent;
        this.searchRepository = searchRepository;
      }

      @Override
      public PluginComponent build() {
        return new RemoteComponent(parent, searchRepository);
      }
    }
  }
}
