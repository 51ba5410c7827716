package app.payment.wiring;

import account.selection.AccountService;
import app.architect.PresenterFactory;
import app.bootstrap.TransferSearchBuilder;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.discovery2.DiscoveryRequestSource;
import app.factories.core3.SelectedCustomer;
import app.factories.runtime.TransferDetailedNodeBuilder;
import app.factories.ui.PaymentRequestNodeBuilder;
import app.feature3.FeatureRepository;
import app.flow.AuthenticationNodeLoader;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginBinding;
import app.listplugin.PluginMetadata;
import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;
import app.payment.form.PaymentFormNodeBuilder;
import app.transfer.TransferInteractorFactory;
import app.transfer2.ComponentFactory;
import app.transfer2.ConfigFactory;
import app.transfer2.PaymentInteractor;
import app.transfer2.ProviderFactory;
import app.transfer2.TransferView;
import com.belleto.mobile.business.transfer.TransferInteractorImpl;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Pair;
import opening.PaymentRequestOpeningNodeBuilder;
import prilaren.Plugin;
import prilaren.PluginRegistry;

/**
 * The transfer item's component ({@link PaymentComponent}), written by hand in the form that Dagger
 * generates for a subcomponent, over the first commit's factories of app.transfer2, app.transfer
 * and this package: its state is the transfer router (PaymentInteractor) over
 * TransferInteractorImpl, which is also the listener of each of the router's children (payment
 * form, transfer search, transfer details, payment request and its opening). The transfer screen
 * (TransferScreen, layout transfer_screen) lists the enabled transfer list plug-ins through
 * TransferPresenter. The payment request's button, and the pause that asks for its feature
 * discovery, follow the payment request feature (off for business customers). Each build makes a
 * new component.
 */
public final class PaymentComponentImpl implements PaymentComponent {
  private final Provider<PaymentInteractor> routerProvider;

  private PaymentComponentImpl(Parent parent) {
    Provider<ListPluginViewStateStore> storeProvider =
        DoubleCheck.provider(PluginsFacade.INSTANCE::getPluginListener);
    Provider<List<PluginBinding>> bindingsProvider = DoubleCheck.provider(
        () -> PluginsFacade.INSTANCE.createEnabledPlugins(parent.featureRepository.get(),
            storeProvider.get(), parent.transferPlugins.get()));
    Provider<PluginRegistry> transfersRegistryProvider = DoubleCheck.provider(
        () -> PluginsFacade.INSTANCE.createPluginRegistry(storeProvider.get(), bindingsProvider.get()));
    Provider<PluginRegistry> generalRegistryProvider = DoubleCheck.provider(
        () -> PaymentFeaturesKtKt.createPluginEngine(parent.featureRepository.get(),
            parent.generalPlugins.get()));
    Provider<Boolean> paymentRequestEnabledProvider = () -> PaymentFeaturesKtKt.isPaymentRequestEnabled(
        parent.featureRepository.get(), parent.selectedCustomer.get());
    Provider<TransferInteractorImpl> interactorProvider = DoubleCheck.provider(
        TransferInteractorFactory.create(parent.accountService, parent.selectedCustomer,
            paymentRequestEnabledProvider, generalRegistryProvider, transfersRegistryProvider));
    Provider<Map<Class<?>, ViewHolderFactory<?, ?>>> viewTypesProvider = DoubleCheck.provider(
        () -> PluginsFacade.INSTANCE.createPluginTypeMap(bindingsProvider.get()));
    Provider<List<PluginPresenter>> presentersProvider = DoubleCheck.provider(
        () -> PluginsFacade.INSTANCE.getPluginStates(bindingsProvider.get()));
    Provider<List<Pair<PluginPresenter, Integer>>> indexedPresentersProvider = DoubleCheck.provider(
        () -> PluginsFacade.INSTANCE.indexPlugins(bindingsProvider.get()));
    Provider<Set<ViewListener>> viewsProvider = () -> Collections.<ViewListener>singleton(
        ConfigFactory.newInstance(parent.navigationReselects.get(), paymentRequestEnabledProvider.get(),
            viewTypesProvider.get(), presentersProvider.get()));
    Provider<ViewDetails> viewDetailsProvider = DoubleCheck.provider(
        () -> PaymentFeaturesKtKt.createPresenter(Collections.<Class<?>, PresenterFactory>singletonMap(
            TransferView.class, ProviderFactory.newInstance(interactorProvider.get(), storeProvider.get(),
                indexedPresentersProvider.get())), viewsProvider));
    this.routerProvider = DoubleCheck.provider(() -> {
      TransferInteractorImpl interactor = interactorProvider.get();
      return ComponentFactory.newInstance(parent.discoveryRequests.get(), parent.paymentForm.get(),
          parent.transferSearch.get(), parent.transferDetails.get(), parent.paymentRequest.get(),
          parent.paymentRequestOpening.get(), interactor, interactor, interactor, interactor,
          interactor, interactor, viewDetailsProvider.get(), parent.viewManager.get());
    });
  }

  @Override
  public PaymentInteractor getState() {
    return routerProvider.get();
  }

  /**
   * What the transfer item takes from the customer's navigation: the view manager, the enabled
   * features, the customer's accounts and the selected customer, the navigation's reselects (a
   * reselected transfer item scrolls the list to its top), the feature discovery requests, the
   * general and the transfer list plug-ins, and the builders of the router's children.
   */
  public static final class Parent {
    final Provider<ViewManager> viewManager;

    final Provider<FeatureRepository> featureRepository;

    final Provider<AccountService> accountService;

    final Provider<SelectedCustomer> selectedCustomer;

    final Provider<AuthenticationNodeLoader> navigationReselects;

    final Provider<DiscoveryRequestSource> discoveryRequests;

    final Provider<Set<Plugin>> generalPlugins;

    final Provider<Set<PluginMetadata>> transferPlugins;

    final Provider<PaymentFormNodeBuilder> paymentForm;

    final Provider<TransferSearchBuilder> transferSearch;

    final Provider<TransferDetailedNodeBuilder> transferDetails;

    final Provider<PaymentRequestNodeBuilder> paymentRequest;

    final Provider<PaymentRequestOpeningNodeBuilder> paymentRequestOpening;

    public Parent(Provider<ViewManager> viewManager, Provider<FeatureRepository> featureRepository,
        Provider<AccountService> accountService, Provider<SelectedCustomer> selectedCustomer,
        Provider<AuthenticationNodeLoader> navigationReselects,
        Provider<DiscoveryRequestSource> discoveryRequests, Provider<Set<Plugin>> generalPlugins,
        Provider<Set<PluginMetadata>> transferPlugins, Provider<PaymentFormNodeBuilder> paymentForm,
        Provider<TransferSearchBuilder> transferSearch,
        Provider<TransferDetailedNodeBuilder> transferDetails,
        Provider<PaymentRequestNodeBuilder> paymentRequest,
        Provider<PaymentRequestOpeningNodeBuilder> paymentRequestOpening) {
      this.viewManager = viewManager;
      this.featureRepository = featureRepository;
      this.accountService = accountService;
      this.selectedCustomer = selectedCustomer;
      this.navigationReselects = navigationReselects;
      this.discoveryRequests = discoveryRequests;
      this.generalPlugins = generalPlugins;
      this.transferPlugins = transferPlugins;
      this.paymentForm = paymentForm;
      this.transferSearch = transferSearch;
      this.transferDetails = transferDetails;
      this.paymentRequest = paymentRequest;
      this.paymentRequestOpening = paymentRequestOpening;
    }
  }

  /** The factory that the transfer item's provider (TransferComponentProvider) builds through. */
  public static final class Factory implements PaymentComponent.Factory {
    private final Parent parent;

    public Factory(Parent parent) {
      this.parent = parent;
    }

    @Override
    public PaymentComponent createComponent() {
      return new PaymentComponentImpl(parent);
    }
  }
}
