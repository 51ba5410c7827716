/*
 * Produces a NotAuthOverviewRouter from a RootInteractor flow source, a router interactor, view
 * details and a view manager. Construction only stores the four providers. get() resolves each of
 * them and passes the results to newInstance, so a new router is made per call and no value is
 * kept between calls. Its inputs are the same four types, in the same order, that ChannelFactory
 * gives to NotAuthenticatedLoginPresenter.
 */
package factories.epsilon;

import dagger.internal.Factory;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import app.router.RouterInteractor;
import javax.inject.Provider;

public final class StreamFactory implements Factory<NotAuthOverviewRouter> {
  public final Provider<FlowExecutionSource<RootInteractor>> streamProvider;

  public final Provider<RouterInteractor<?>> keyProvider;

  public final Provider<ViewDetails> sessionProvider;

  public final Provider<ViewManager> clientProvider;

  public StreamFactory(Provider<FlowExecutionSource<RootInteractor>> streamProvider,
      Provider<RouterInteractor<?>> keyProvider, Provider<ViewDetails> sessionProvider,
      Provider<ViewManager> clientProvider) {
    this.streamProvider = streamProvider;
    this.keyProvider = keyProvider;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
  }

  public static StreamFactory create(
      Provider<FlowExecutionSource<RootInteractor>> streamProvider,
      Provider<RouterInteractor<?>> keyProvider, Provider<ViewDetails> sessionProvider,
      Provider<ViewManager> clientProvider) {
    return new StreamFactory(streamProvider, keyProvider, sessionProvider, clientProvider);
  }

  public static NotAuthOverviewRouter newInstance(
      FlowExecutionSource<RootInteractor> streamProvider, RouterInteractor<?> keyProvider,
      ViewDetails sessionProvider, ViewManager clientProvider) {
    return new NotAuthOverviewRouter(streamProvider, keyProvider, sessionProvider, clientProvider);
  }

  @Override
  public NotAuthOverviewRouter get() {
    // The resolution order matches the router constructor's parameters: flow source, router
    // interactor, view details, view manager.
    return newInstance(streamProvider.get(), keyProvider.get(), sessionProvider.get(),
        clientProvider.get());
  }
}
