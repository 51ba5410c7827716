/*
 * Wires the Pega node. The Factory holds the parent's providers and the plug-in host, and create()
 * refuses to run until withListener has been called. The component builds lazily: the first
 * getState() creates the interactor through PegaInteractorFactory from seven parent providers and
 * the listener, then the node over that interactor and the view manager. Later calls return the
 * same node.
 */
package feature.pega;

import app.common.ViewManager;
import app.factories.core3.CustomerProfileRepository;
import app.factories.core3.SelectedCustomer;
import app.feature3.FeatureRepository;
import app.flow.StringPreferences;
import app.locale.LanguageRepository;
import app.pega.PegaNode;
import app.pega2.PegaInteractorFactory;
import app.pega2.PegaRepository;
import app.router.StreamProvider;
import b40.o_2;
import com.belleto.mobile.business.pega.PegaInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import functional.util.Optional;
import javax.inject.Provider;
import prilaren.PluginHost;

/**
 * The Pega node's component ({@link PegaComponent}, PegaNodeBuilder), written by hand in the form of
 * Dagger's generated subcomponents: PegaInteractorImpl (through PegaInteractorFactory) over the bank's
 * offers, the navigation's selected item (its touchpoint), the language, the logged-in and the
 * selected customer and the active session, and the node with no view of its own that it routes.
 */
public final class PegaComponentImpl implements PegaComponent {
  private final Provider<PegaInteractorImpl> interactorProvider;

  private final Provider<PegaNode> routerProvider;

  private PegaComponentImpl(Factory parent, PluginHost listener) {
    // Method references defer each get() until the interactor is first built. The listener is
    // already fixed, so it is wrapped in a lambda only to fit the same provider shape.
    this.interactorProvider = DoubleCheck.provider(PegaInteractorFactory.create(
        parent.pegaRepositoryProvider::get, parent.navigationRepositoryProvider::get,
        parent.languageRepositoryProvider::get, parent.customerProfileRepositoryProvider::get,
        parent.featureRepositoryProvider::get, parent.activeSessionIdProvider::get,
        parent.selectedCustomerProvider::get, () -> listener));
    // The node shares the memoized interactor and takes no view details, only the view manager.
    this.routerProvider = DoubleCheck.provider(() ->
        new PegaNode(interactorProvider.get(), parent.viewManagerProvider.get()));
  }

  @Override
  public PegaNode getState() {
    return routerProvider.get();
  }

  public static final class Factory implements PegaComponent.PegaComponentFactory {
    private final Provider<PegaRepository> pegaRepositoryProvider;

    private final Provider<StringPreferences> navigationRepositoryProvider;

    private final Provider<LanguageRepository> languageRepositoryProvider;

    private final Provider<CustomerProfileRepository> customerProfileRepositoryProvider;

    private final Provider<FeatureRepository> featureRepositoryProvider;

    private final Provider<StreamProvider<o_2<Optional<String>>>> activeSessionIdProvider;

    private final Provider<SelectedCustomer> selectedCustomerProvider;

    private final Provider<ViewManager> viewManagerProvider;

    /**
     * Mutable and set by withListener. create() passes its current value, so if the Factory is
     * reused after a new listener is set, later components get the new host while earlier ones
     * keep theirs.
     */
    private PluginHost listener;

    public Factory(Provider<PegaRepository> pegaRepositoryProvider,
        Provider<StringPreferences> navigationRepositoryProvider,
        Provider<LanguageRepository> languageRepositoryProvider,
        Provider<CustomerProfileRepository> customerProfileRepositoryProvider,
        Provider<FeatureRepository> featureRepositoryProvider,
        Provider<StreamProvider<o_2<Optional<String>>>> activeSessionIdProvider,
        Provider<SelectedCustomer> selectedCustomerProvider, Provider<ViewManager> viewManagerProvider) {
      this.pegaRepositoryProvider = pegaRepositoryProvider;
      this.navigationRepositoryProvider = navigationRepositoryProvider;
      this.languageRepositoryProvider = languageRepositoryProvider;
      this.customerProfileRepositoryProvider = customerProfileRepositoryProvider;
      this.featureRepositoryProvider = featureRepositoryProvider;
      this.activeSessionIdProvider = activeSessionIdProvider;
      this.selectedCustomerProvider = selectedCustomerProvider;
      this.viewManagerProvider = viewManagerProvider;
    }

    @Override
    public Factory withListener(PluginHost listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public PegaComponent create() {
      // Throws if withListener was never called; withListener itself rejects null, so every
      // component gets a non-null host.
      Preconditions.checkBuilderRequirement(listener, PluginHost.class);
      return new PegaComponentImpl(this, listener);
    }
  }
}
