/*
 * Creates CustomerLoadingNode objects for dagger from eight providers. Besides view and builder
 * collaborators, two providers supply Kotlin functions: one maps a CustomerModule to a list of
 * Router values, the other accepts such a list and returns Unit. get() resolves every provider
 * once and passes the results to the CustomerLoadingNode constructor in field order, producing a
 * new node per call.
 */
package app.wiring.media;

import dagger.internal.Factory;
import app.architect.Router;
import app.common.ViewManager;
import app.common.dialog.Dismissible;
import app.di.api.CustomerModule;
import app.factories.core3.CustomerListView;
import app.retry.RetryNodeBuilder;
import app.router.RouterInteractor;
import javax.inject.Provider;
import kotlin.Unit;
import java.util.List;
import kotlin.jvm.functions.Function1;
import wallet.setup.WalletSetupComponentProvider;

public final class PlayerFactory implements Factory<CustomerLoadingNode> {
  public final Provider<WalletSetupComponentProvider> walletSetupProvider;

  public final Provider<RetryNodeBuilder> retryNodeBuilderProvider;

  public final Provider<CustomerListView> customerListViewProvider;

  public final Provider<Dismissible> dismissibleProvider;

  /**
   * Provides the function that turns a CustomerModule into a List<Router>; this factory only
   * forwards it and never invokes it.
   */
  public final Provider<Function1<CustomerModule, List<Router>>> sourceProvider;

  /**
   * Provides a function taking a List<Router> and returning Unit, so it yields no useful value;
   * like the source function it is passed on uninvoked.
   */
  public final Provider<Function1<List<Router>, Unit>> sinkProvider;

  public final Provider<RouterInteractor<?>> eventProvider;

  public final Provider<ViewManager> viewManagerProvider;

  /**
   * Only stores the providers; no dependency is resolved until get() is called.
   */
  public PlayerFactory(
      Provider<WalletSetupComponentProvider> walletSetupProvider,
      Provider<RetryNodeBuilder> retryNodeBuilderProvider,
      Provider<CustomerListView> customerListViewProvider,
      Provider<Dismissible> dismissibleProvider,
      Provider<Function1<CustomerModule, List<Router>>> sourceProvider,
      Provider<Function1<List<Router>, Unit>> sinkProvider,
      Provider<RouterInteractor<?>> eventProvider,
      Provider<ViewManager> viewManagerProvider) {
    this.walletSetupProvider = walletSetupProvider;
    this.retryNodeBuilderProvider = retryNodeBuilderProvider;
    this.customerListViewProvider = customerListViewProvider;
    this.dismissibleProvider = dismissibleProvider;
    this.sourceProvider = sourceProvider;
    this.sinkProvider = sinkProvider;
    this.eventProvider = eventProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  public static PlayerFactory create(
      Provider<WalletSetupComponentProvider> walletSetupProvider,
      Provider<RetryNodeBuilder> retryNodeBuilderProvider,
      Provider<CustomerListView> customerListViewProvider,
      Provider<Dismissible> dismissibleProvider,
      Provider<Function1<CustomerModule, List<Router>>> sourceProvider,
      Provider<Function1<List<Router>, Unit>> sinkProvider,
      Provider<RouterInteractor<?>> eventProvider,
      Provider<ViewManager> viewManagerProvider) {
    return new PlayerFactory(
        walletSetupProvider, retryNodeBuilderProvider, customerListViewProvider, dismissibleProvider, sourceProvider, sinkProvider, eventProvider, viewManagerProvider);
  }

  /**
   * Direct construction from resolved dependencies; parameter order matches the
   * CustomerLoadingNode constructor, and because source and sink have different Function1 type
   * arguments the compiler rejects swapping them.
   */
  public static CustomerLoadingNode newInstance(
      WalletSetupComponentProvider walletSetup,
      RetryNodeBuilder retryNodeBuilder,
      CustomerListView customerListView,
      Dismissible dismissible,
      Function1<CustomerModule, List<Router>> source,
      Function1<List<Router>, Unit> sink,
      RouterInteractor<?> event,
      ViewManager viewManager) {
    return new CustomerLoadingNode(walletSetup, retryNodeBuilder, customerListView, dismissible, source, sink, event, viewManager);
  }

  @Override
  public CustomerLoadingNode get() {
    // Each provider is called once per get(), left to right, so an exception from one provider
    // skips the remaining ones and no node is created.
    return newInstance(
        walletSetupProvider.get(),
        retryNodeBuilderProvider.get(),
        customerListViewProvider.get(),
        dismissibleProvider.get(),
        sourceProvider.get(),
        sinkProvider.get(),
        eventProvider.get(),
        viewManagerProvider.get());
  }
}
