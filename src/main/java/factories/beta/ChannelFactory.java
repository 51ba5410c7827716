/*
 * Produces a NotAuthenticatedLoginPresenter from four inputs: a FlowExecutionSource typed to
 * RootInteractor, a router interactor, view details and a view manager. The factory keeps only
 * providers. get() resolves all four and hands them to newInstance, which calls the presenter
 * constructor, so a new presenter is made on every request.
 */
package factories.beta;

import dagger.internal.Factory;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import app.router.RouterInteractor;
import javax.inject.Provider;

public final class ChannelFactory implements Factory<NotAuthenticatedLoginPresenter> {
  /**
   * The type argument is fixed to RootInteractor, so only a flow source declared for exactly that
   * type can be supplied here.
   */
  public final Provider<FlowExecutionSource<RootInteractor>> streamProvider;

  public final Provider<RouterInteractor<?>> keyProvider;

  public final Provider<ViewDetails> sessionProvider;

  public final Provider<ViewManager> clientProvider;

  public ChannelFactory(Provider<FlowExecutionSource<RootInteractor>> streamProvider,
      Provider<RouterInteractor<?>> keyProvider, Provider<ViewDetails> sessionProvider,
      Provider<ViewManager> clientProvider) {
    this.streamProvider = streamProvider;
    this.keyProvider = keyProvider;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
  }

  public static ChannelFactory create(
      Provider<FlowExecutionSource<RootInteractor>> streamProvider,
      Provider<RouterInteractor<?>> keyProvider, Provider<ViewDetails> sessionProvider,
      Provider<ViewManager> clientProvider) {
    return new ChannelFactory(streamProvider, keyProvider, sessionProvider, clientProvider);
  }

  public static NotAuthenticatedLoginPresenter newInstance(
      FlowExecutionSource<RootInteractor> streamProvider, RouterInteractor<?> keyProvider,
      ViewDetails sessionProvider, ViewManager clientProvider) {
    return new NotAuthenticatedLoginPresenter(streamProvider, keyProvider, sessionProvider,
        clientProvider);
  }

  @Override
  public NotAuthenticatedLoginPresenter get() {
    // Providers are read in field order, streamProvider first and clientProvider last, and each
    // call yields a distinct presenter.
    return newInstance(streamProvider.get(), keyProvider.get(), sessionProvider.get(),
        clientProvider.get());
  }
}
