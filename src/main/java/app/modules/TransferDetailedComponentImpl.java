package app.modules;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.factories.runtime.ProcessorFactory;
import app.factories.runtime.ReaderFactory;
import app.factories.runtime.RecordReaderFactory;
import app.factories.runtime.TransferDetailedEvents;
import app.factories.runtime.TransferDetailedPlugin;
import app.factories.runtime.TransferDetailedPresenter;
import app.factories.runtime.TransferDetailedRouter;
import app.factory.transfer.TransferDetailedInteractorFactory;
import app.factory.transfer.TransferFlowDismissListener;
import app.feature3.FeatureRepository;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginBinding;
import b40.o_2;
import com.belleto.mobile.business.transfer.detailed.TransferDetailedInteractorImpl;
import com.belleto.mobile.business.transfer.detailed.TransferRecipientType;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import prilaren.PluginRegistry;

/**
 * The detailed transfer node's component ({@link TransferDetailedComponent}: the transfer router's
 * "see all" child), written by hand in the form that Dagger generates for a subcomponent, over the
 * first commit's factories of this package and app.factories.runtime: of the transfer screen's
 * detailed plug-ins it takes the one of the chosen recipient type (ListPluginModule), whose rows
 * the detailed screen (TransferDetailedScreen, titled by the plug-in) lists in full; its router is
 * TransferDetailedRouter over TransferDetailedInteractorImpl, which activates the plug-in and tells
 * the transfer router when the screen is left.
 */
public final class TransferDetailedComponentImpl implements TransferDetailedComponent {
  private final Provider<TransferDetailedRouter> routerProvider;

  private TransferDetailedComponentImpl(Parent parent, TransferRecipientType selectedPluginType,
      TransferFlowDismissListener listener) {
    Provider<TransferDetailedPlugin> pluginProvider = DoubleCheck.provider(
        DetailedTransferFactory.create(parent.detailedPlugins::get, () -> selectedPluginType));
    Provider<ListPluginViewStateStore> storeProvider = DoubleCheck.provider(TypeProviderFactory.create());
    Provider<List<PluginBinding>> bindingsProvider = DoubleCheck.provider(ProvidedListFactory.create(
        parent.featureRepository::get, storeProvider::get, SetFactory.create(pluginProvider::get)));
    Provider<PluginRegistry> registryProvider =
        DoubleCheck.provider(ContextFactory.create(storeProvider::get, bindingsProvider::get));
    Provider<TransferDetailedInteractorImpl> interactorProvider = DoubleCheck.provider(
        TransferDetailedInteractorFactory.create(registryProvider, () -> listener));
    Provider<TransferDetailedPresenter> presenterProvider = DoubleCheck.provider(ReaderFactory.create(
        interactorProvider::get, storeProvider::get, IndexedListFactory.create(bindingsProvider::get)));
    Provider<Set<ViewListener>> viewsProvider = () -> Collections.<ViewListener>singleton(
        RecordReaderFactory.newInstance(app.di3.ClockFactory.newInstance(), parent.backClicks.get(),
            IntegerFactory.provideInt(pluginProvider.get()),
            ClassMapFactory.provideClassMap(bindingsProvider.get()),
            MappedListFactory.provideMapped(bindingsProvider.get())));
    Provider<ViewDetails> viewDetailsProvider = DoubleCheck.provider(InjectorFactory.create(
        () -> Collections.<Class<?>, PresenterFactory>singletonMap(TransferDetailedEvents.class,
            presenterProvider.get()), viewsProvider::get));
    this.routerProvider = DoubleCheck.provider(ProcessorFactory.create(interactorProvider::get,
        viewDetailsProvider::get, parent.viewManager::get));
  }

  @Override
  public TransferDetailedRouter getRouter() {
    return routerProvider.get();
  }

  /**
   * What the details take from the transfer item: the view manager, the enabled features, the
   * back presses and the transfer screen's plug-ins in their detailed form.
   */
  public static final class Parent {
    final Provider<ViewManager> viewManager;

    final Provider<FeatureRepository> featureRepository;

    final Provider<o_2<Unit>> backClicks;

    final Provider<Set<TransferDetailedPlugin>> detailedPlugins;

    public Parent(Provider<ViewManager> viewManager, Provider<FeatureRepository> featureRepository,
        Provider<o_2<Unit>> backClicks, Provider<Set<TransferDetailedPlugin>> detailedPlugins) {
      this.viewManager = viewManager;
      this.featureRepository = featureRepository;
      this.backClicks = backClicks;
      this.detailedPlugins = detailedPlugins;
    }
  }

  public static final class Builder implements TransferDetailedComponent.Builder {
    private final Parent parent;

    private TransferRecipientType selectedPluginType;

    private TransferFlowDismissListener listener;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder selectedPluginType(TransferRecipientType selectedPluginType) {
      this.selectedPluginType = Preconditions.checkNotNull(selectedPluginType);
      return this;
    }

    @Override
    public Builder listener(TransferFlowDismissListener listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public TransferDetailedComponent build() {
      Preconditions.checkBuilderRequirement(selectedPluginType, TransferRecipientType.class);
      Preconditions.checkBuilderRequirement(listener, TransferFlowDismissListener.class);
      return new TransferDetailedComponentImpl(parent, selectedPluginType, listener);
    }
  }
}
