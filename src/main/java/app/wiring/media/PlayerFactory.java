package app.wiring.media;

import a40.d_2;
import app.architect.Router;
import app.common.ViewManager;
import app.common.dialog.Dismissible;
import app.di.api.CustomerModule;
import app.factories.core3.CustomerListView;
import app.retry.RetryNodeBuilder;
import app.router.RouterInteractor;
import f50.a_2;
import kotlin.Unit;
import java.util.List;
import kotlin.jvm.functions.Function1;
import wallet.setup.WalletSetupComponentProvider;

/**
 * Assembles a CustomerLoadingNode from eight dependencies. Their sources are read only inside
 * get(), and each call makes a new node.
 */
public final class PlayerFactory implements d_2<CustomerLoadingNode> {
  public final a_2<WalletSetupComponentProvider> walletSetupProvider;

  public final a_2<RetryNodeBuilder> retryNodeBuilderProvider;

  public final a_2<CustomerListView> customerListViewProvider;

  public final a_2<Dismissible> dismissibleProvider;

  /**
   * This field's type arguments appear in the opposite order in sinkProvider's type. The two are
   * therefore distinct types, and the compiler rejects them if they are swapped.
   */
  public final a_2<Function1<CustomerModule, List<Router>>> sourceProvider;

  public final a_2<Function1<List<Router>, Unit>> sinkProvider;

  public final a_2<RouterInteractor<?>> eventProvider;

  public final a_2<ViewManager> viewManagerProvider;

  public PlayerFactory(
      a_2<WalletSetupComponentProvider> walletSetupProvider,
      a_2<RetryNodeBuilder> retryNodeBuilderProvider,
      a_2<CustomerListView> customerListViewProvider,
      a_2<Dismissible> dismissibleProvider,
      a_2<Function1<CustomerModule, List<Router>>> sourceProvider,
      a_2<Function1<List<Router>, Unit>> sinkProvider,
      a_2<RouterInteractor<?>> eventProvider,
      a_2<ViewManager> viewManagerProvider) {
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
      a_2<WalletSetupComponentProvider> walletSetupProvider,
      a_2<RetryNodeBuilder> retryNodeBuilderProvider,
      a_2<CustomerListView> customerListViewProvider,
      a_2<Dismissible> dismissibleProvider,
      a_2<Function1<CustomerModule, List<Router>>> sourceProvider,
      a_2<Function1<List<Router>, Unit>> sinkProvider,
      a_2<RouterInteractor<?>> eventProvider,
      a_2<ViewManager> viewManagerProvider) {
    return new PlayerFactory(
        walletSetupProvider, retryNodeBuilderProvider, customerListViewProvider, dismissibleProvider, sourceProvider, sinkProvider, eventProvider, viewManagerProvider);
  }

  /**
   * Parameter order must match CustomerLoadingNode's constructor, create() and get(). Every type
   * here differs, so a partial reorder shows up as a compile error.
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
    // Sources are queried left to right. An exception from one stops the rest, and no node is
    // built.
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
