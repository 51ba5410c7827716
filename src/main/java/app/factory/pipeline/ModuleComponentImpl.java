package app.factory.pipeline;

import accountselection.AccountSelectionViewModel;
import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.feature3.FeatureRepository;
import app.flow.AuthenticationNodeLoader;
import app.history.HistoryItemsFactory;
import app.history.OverviewCombinedInteractor;
import app.history.OverviewCombinedViewController;
import app.history.RouterFactory;
import app.history.SessionFactory;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginBinding;
import app.listplugin.PluginMetadata;
import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;
import com.belleto.mobile.business.overview.combined.OverviewCombinedInteractorImpl;
import dagger.internal.DoubleCheck;
import intro.OverviewCombinedInteractorFactory;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Pair;
import prilaren.Plugin;
import prilaren.PluginRegistry;

/**
 * The combined overview's component ({@link ModuleComponent}: the overview's root shows it once
 * the customer's accounts are stored), written by hand in the form that Dagger generates for a
 * subcomponent, over the first commit's factories of this package and of app.history. Its state
 * is an {@link OverviewCombinedViewController} over OverviewCombinedInteractorImpl, which
 * activates the general plug-ins and the overview's list plug-ins on it; the screen
 * (OverviewCombinedScreen, layout overview_layout) lists the enabled list plug-ins' items through
 * OverviewCombinedPresenter. Each build makes a new component.
 */
public final class ModuleComponentImpl implements ModuleComponent {
  private final Provider<OverviewCombinedViewController> controllerProvider;

  private ModuleComponentImpl(Parent parent) {
    Provider<ListPluginViewStateStore> storeProvider =
        DoubleCheck.provider(RouteFactory.getInstance());
    Provider<List<PluginBinding>> bindingsProvider = DoubleCheck.provider(
        ItemListFactory.create(parent.featureRepository, storeProvider, parent.overviewPlugins));
    Provider<AccountSelectionViewModel> accountSelectionProvider =
        DoubleCheck.provider(SingletonFactory.getInstance());
    Provider<PluginRegistry> overviewRegistryProvider =
        DoubleCheck.provider(ServiceFactory.create(storeProvider, bindingsProvider));
    Provider<PluginRegistry> generalRegistryProvider = DoubleCheck.provider(
        () -> new PluginRegistry(parent.generalPlugins.get()));
    Provider<OverviewCombinedInteractorImpl> interactorProvider = DoubleCheck.provider(
        OverviewCombinedInteractorFactory.create(generalRegistryProvider::get,
            overviewRegistryProvider::get));
    Provider<Map<Class<?>, ViewHolderFactory<?, ?>>> viewTypesProvider =
        DoubleCheck.provider(MapFactory.create(bindingsProvider));
    Provider<List<PluginPresenter>> itemsProvider =
        DoubleCheck.provider(SummaryListFactory.create(bindingsProvider));
    Provider<List<Pair<PluginPresenter, Integer>>> indexedItemsProvider =
        DoubleCheck.provider(PairListFactory.create(bindingsProvider));
    Provider<Set<ViewListener>> viewsProvider = () -> Collections.<ViewListener>singleton(
        RouterFactory.newInstance(parent.navigationReselects.get(), viewTypesProvider.get(),
            itemsProvider.get()));
    Provider<Map<Class<?>, PresenterFactory>> presentersProvider =
        () -> Collections.<Class<?>, PresenterFactory>singletonMap(OverviewCombinedInteractor.class,
            HistoryItemsFactory.newInstance(accountSelectionProvider.get(), storeProvider.get(),
                indexedItemsProvider.get()));
    Provider<ViewDetails> viewDetailsProvider =
        DoubleCheck.provider(HandlerRegistryFactory.create(presentersProvider, viewsProvider));
    this.controllerProvider = DoubleCheck.provider(() -> SessionFactory.newInstance(
        interactorProvider.get(), viewDetailsProvider.get(), parent.viewManager.get()));
  }

  @Override
  public OverviewCombinedViewController getState() {
    return controllerProvider.get();
  }

  /**
   * What the combined overview takes from the customer's scope: the features that are enabled,
   * the navigation's reselects (a reselected overview item scrolls the list to its top), the
   * overview's list plug-ins and its general plug-ins, and the view manager.
   */
  public static final class Parent {
    final Provider<FeatureRepository> featureRepository;

    final Provider<AuthenticationNodeLoader> navigationReselects;

    final Provider<Set<PluginMetadata>> overviewPlugins;

    final Provider<Set<Plugin>> generalPlugins;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<FeatureRepository> featureRepository,
        Provider<AuthenticationNodeLoader> navigationReselects,
        Provider<Set<PluginMetadata>> overviewPlugins, Provider<Set<Plugin>> generalPlugins,
        Provider<ViewManager> viewManager) {
      this.featureRepository = featureRepository;
      this.navigationReselects = navigationReselects;
      this.overviewPlugins = overviewPlugins;
      this.generalPlugins = generalPlugins;
      this.viewManager = viewManager;
    }
  }

  /** The builder that the overview's root builds the combined overview through. */
  public static final class Builder implements ModuleComponent.Builder {
    private final Parent parent;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public ModuleComponent build() {
      return new ModuleComponentImpl(parent);
    }
  }
}
