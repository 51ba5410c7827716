/*
 * Builds one transaction's details screen from the customer's scope (Parent) and three builder
 * inputs. The constructor wires providers in order: the repository and a shared transaction lookup
 * feed the list plug-ins, the plug-ins become bindings and a registry, and the interactor,
 * presenter and view details meet in the router that getState returns. Cached providers
 * (DoubleCheck) give one store, binding list, registry, interactor and router per component, so
 * the presenter, the views and the router all see the same ones.
 */
package app.inject.bindings;

import account.selection.AccountDataSource;
import app.architect.PresenterFactory;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.di.transactions2.BaseView;
import app.di.transactions2.TransactionDetailsInteractorFactory;
import app.di.transactions2.TransactionDetailsProvider;
import app.di.transactions2.TransactionRepository;
import app.di.transactions2.TransactionRepositoryFactory;
import app.factories.core3.SelectedCustomer;
import app.factories.wire.TransactionDetailsInfoBuilder;
import app.feature3.FeatureRepository;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import app.overview4.EnrichedTransaction;
import app.router.ResultMapper;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginBinding;
import app.listplugin.PluginMetadata;
import app.transaction.viewstate.ControllerFactory;
import app.transaction.viewstate.RendererFactory;
import app.transaction.viewstate.TransactionDetailsRouter;
import app.transaction.viewstate.ResolverFactory;
import app.transaction.viewstate.TransactionDetailsView;
import app.pfm.selectcategory.PfmSelectCategoryNodeBuilder;
import app.pfm.split.PfmSplitCategoryNodeBuilder;
import app.transactiondetails.state.TransactionDetailsCategoriesComponentImpl;
import app.transactiondetails.state.TransactionDetailsCategoriesFeatureFactory;
import app.transactiondetails.state.TransferRequestFactory;
import app.transactiondetails2.TransactionDetailsFeatureFactory;
import app.wiring.settings.PfmUpdateCategoryBuilder;
import app.transactiondetails2.TransactionDetailsInfoComponentImpl;
import app.zenrivia.SplitCategoriesSource;
import b40.o_2;
import com.belleto.mobile.business.overview.statement.refactor.details.TransactionDetailsInteractorImpl;
import dagger.internal.DoubleCheck;
import functional.util.Optional;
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
import transaction.details.actions.ReportFactory;
import transaction.details.actions.TransactionDetailsActionsComponentImpl;
import transaction.details.actions.TransactionDetailsActionsFeatureFactory;

/**
 * The rewritten transaction details' component ({@link TransactionsFeature}:
 * TransactionDetailsNodeBuilder builds it for one transaction's id), written by hand in the form
 * that Dagger generates: TransactionDetailsInteractorImpl over the holder's transaction repository
 * (the detailed or the combined view mode) and the PFM categories that enrich the transaction,
 * which activates the details' list plug-ins (the scope's and the transaction's info rows) on its
 * router TransactionDetailsRouter; the screen
 * (TransactionDetailsScreen, layout transaction_details) shows the amount and date and lists the
 * plug-ins' items through TransactionDetailsPresenter. Each build makes a new component.
 */
public final class TransactionsFeatureImpl implements TransactionsFeature {
  /**
   * Cached, so every getState on one component returns the same router, made on the first call.
   */
  private final Provider<TransactionDetailsRouter> routerProvider;

  /**
   * The steps below mostly wrap providers, so the interactor, the plug-ins and the views are made
   * only once getState first asks for the router; transactionId is the string the builder took
   * through setTitle.
   */
  private TransactionsFeatureImpl(Parent parent, TransactionRepositoryHolder holder,
      BaseView listener, String transactionId) {
    Provider<TransactionRepository> repositoryProvider = ComponentFactory.create(holder);
    // One view-state store per component, shared by the bindings, the registry and the presenter
    // because the cached provider returns the same instance each time.
    Provider<ListPluginViewStateStore> storeProvider =
        DoubleCheck.provider(SingletonHolderFactory.getInstance());
    // Cached lookup over the holder's repository and the parent's split categories; the mapper
    // below reads it on every call.
    Provider<TransactionDetailsProvider> detailsProvider = DoubleCheck.provider(
        TransactionRepositoryFactory.create(repositoryProvider::get, parent.splitCategories::get));
    // One lookup shared by the interactor, each plug-in and the split screen: each map(id) asks
    // the cached details provider anew and wraps its result with o_2.from.
    ResultMapper<String, o_2<Optional<EnrichedTransaction>>> transactionDetails =
        new ResultMapper<String, o_2<Optional<EnrichedTransaction>>>() {
          @Override
          public o_2<Optional<EnrichedTransaction>> map(String id) {
            return o_2.from(detailsProvider.get().map(id));
          }
        };
    // The list plug-ins: the scope's, the transaction's info rows, its PFM categories and its
    // actions (new payment, payment request): subcomponents of this one, they read the transaction.
    Provider<Set<PluginMetadata>> listPluginsProvider = () -> {
      // The parent's plug-ins go in first, and the LinkedHashSet keeps insertion order, so they
      // come before the three added here; an added plug-in equal to one already present would not
      // be added. Not cached: each get builds a new set with new subcomponent builders.
      Set<PluginMetadata> listPlugins = new LinkedHashSet<>(parent.listPlugins.get());
      listPlugins.add(TransactionDetailsFeatureFactory.create(new TransactionDetailsInfoBuilder(
          new TransactionDetailsInfoComponentImpl.Builder(parent.accounts, transactionId,
              transactionDetails, parent.viewManager))));
      // The PFM screens are passed as suppliers, so each parent function runs with this
      // transaction's id only when its supplier is called, not while the set is built.
      listPlugins.add(TransactionDetailsCategoriesFeatureFactory.create(TransferRequestFactory.newInstance(
          new TransactionDetailsCategoriesComponentImpl.Builder(transactionId, transactionDetails,
              () -> parent.selectCategory.apply(transactionId), () -> parent.updateCategory.apply(transactionId),
              () -> parent.splitCategory.apply(transactionId, transactionDetails), parent.viewManager))));
      // Added last, after the info rows and the categories.
      listPlugins.add(TransactionDetailsActionsFeatureFactory.create(ReportFactory.newInstance(
          new TransactionDetailsActionsComponentImpl.Builder(parent.featureRepository, transactionId,
              transactionDetails, parent.selectedCustomer, parent.flowExecutionSource, parent.viewManager))));
      return listPlugins;
    };
    // Cached, so the bindings are made once per component from the enabled features, the store and
    // the plug-in set, and the registry, the presenter and the views all read this one list.
    Provider<List<PluginBinding>> bindingsProvider = DoubleCheck.provider(
        ConverterListProvider.create(parent.featureRepository::get, storeProvider, listPluginsProvider));
    Provider<PluginRegistry> registryProvider = DoubleCheck.provider(
        ConverterSetFactory.create(storeProvider, bindingsProvider));
    // Cached: one interactor for the component, reached by both the presenter and the router.
    Provider<TransactionDetailsInteractorImpl> interactorProvider = DoubleCheck.provider(
        TransactionDetailsInteractorFactory.create(repositoryProvider::get, () -> transactionId,
            parent.selectedCustomer::get, () -> transactionDetails, registryProvider::get,
            () -> listener));
    // Not cached: each get makes a new presenter factory, but the view details below call it only
    // once.
    Provider<Map<Class<?>, PresenterFactory>> presenters = () -> Collections
        .<Class<?>, PresenterFactory>singletonMap(TransactionDetailsView.class,
            ControllerFactory.newInstance(interactorProvider.get(), storeProvider.get(),
                PairListFactory.provideInstance(bindingsProvider.get())));
    // Also not cached and handed on as a provider, so each get builds a new view listener over the
    // back presses and the same cached bindings.
    Provider<Set<ViewListener>> views = () -> Collections.<ViewListener>singleton(
        ResolverFactory.newInstance(o_2.from(parent.backClicks.get()),
            ConverterMapFactory.provideInstance(bindingsProvider.get()),
            PluginPresenterListFactory.provideInstance(bindingsProvider.get())));
    // Cached, so the presenters map is read once, on the first get.
    Provider<ViewDetails> viewDetailsProvider = DoubleCheck.provider(
        () -> ViewDetails.Companion.PrioritizedViewDetails(R.layout.transaction_details,
            Priority.NORMAL, presenters.get(), views));
    // Ties the cached interactor and view details to the parent's view manager, which is read only
    // when the router is first made.
    this.routerProvider = DoubleCheck.provider(RendererFactory.create(interactorProvider::get,
        viewDetailsProvider::get, parent.viewManager::get));
  }

  @Override
  public TransactionDetailsRouter getState() {
    return routerProvider.get();
  }

  /**
   * What the details take from the customer's scope: the features that are enabled, the accounts
   * (the transaction's account's summary), the selected customer, the PFM categories, the back presses, the details' list plug-ins, the
   * flows that the actions open, the PFM category screens that the categories open and the view manager.
   */
  public static final class Parent {
    final Provider<FeatureRepository> featureRepository;

    final Provider<? extends AccountDataSource> accounts;

    final Provider<SelectedCustomer> selectedCustomer;

    final Provider<? extends SplitCategoriesSource> splitCategories;

    final Provider<? extends Observable<Unit>> backClicks;

    /**
     * The scope's plug-ins, copied ahead of the details' own in each plug-in set.
     */
    final Provider<Set<PluginMetadata>> listPlugins;

    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    /** The PFM screens of one transaction, by its id. */
    final java.util.function.Function<String, PfmSelectCategoryNodeBuilder> selectCategory;

    /**
     * The PFM category update screen of one transaction, by its id.
     */
    final java.util.function.Function<String, PfmUpdateCategoryBuilder> updateCategory;

    /** The PFM split of one transaction, by its id and its enriched form. */
    final java.util.function.BiFunction<String, ResultMapper<String, o_2<Optional<EnrichedTransaction>>>,
        PfmSplitCategoryNodeBuilder> splitCategory;

    /**
     * Read by the router and by each plug-in subcomponent.
     */
    final Provider<ViewManager> viewManager;

    /**
     * Only stores the providers and functions, without reading any of them.
     */
    public Parent(Provider<FeatureRepository> featureRepository,
        Provider<? extends AccountDataSource> accounts, Provider<SelectedCustomer> selectedCustomer,
        Provider<? extends SplitCategoriesSource> splitCategories,
        Provider<? extends Observable<Unit>> backClicks, Provider<Set<PluginMetadata>> listPlugins,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource,
        java.util.function.Function<String, PfmSelectCategoryNodeBuilder> selectCategory,
        java.util.function.Function<String, PfmUpdateCategoryBuilder> updateCategory,
        java.util.function.BiFunction<String, ResultMapper<String, o_2<Optional<EnrichedTransaction>>>,
            PfmSplitCategoryNodeBuilder> splitCategory, Provider<ViewManager> viewManager) {
      this.featureRepository = featureRepository;
      this.accounts = accounts;
      this.selectedCustomer = selectedCustomer;
      this.splitCategories = splitCategories;
      this.backClicks = backClicks;
      this.listPlugins = listPlugins;
      this.flowExecutionSource = flowExecutionSource;
      this.selectCategory = selectCategory;
      this.updateCategory = updateCategory;
      this.splitCategory = splitCategory;
      this.viewManager = viewManager;
    }
  }

  /** The builder that TransactionDetailsNodeBuilder builds through; each build makes a new component. */
  public static final class Builder implements TransactionsFeature.Builder {
    private final Parent parent;

    private TransactionRepositoryHolder repository;

    private BaseView listener;

    /**
     * Passed to the constructor as the transaction id that the lookup, the plug-ins and the
     * interactor use.
     */
    private String title;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    /**
     * These setters accept null; build is where a missing value is rejected.
     */
    @Override
    public TransactionsFeature.Builder setRepository(TransactionRepositoryHolder repository) {
      this.repository = repository;
      return this;
    }

    @Override
    public TransactionsFeature.Builder setRouter(BaseView listener) {
      this.listener = listener;
      return this;
    }

    @Override
    public TransactionsFeature.Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    @Override
    public TransactionsFeature build() {
      // Checks for null only, and throws before any component is made.
      if (repository == null || listener == null || title == null) {
        throw new IllegalStateException("The repository, the listener and the title must be set");
      }
      // Each call makes a new component with its own cached providers; the parent is shared by all
      // of them.
      return new TransactionsFeatureImpl(parent, repository, listener, title);
    }
  }
}
