package factories.epsilon;

import a40.d_2;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import app.router.RouterInteractor;
import f50.a_2;

/**
 * Builds a new NotAuthOverviewRouter per get() from four sources. They are stored unchecked and
 * read only when get() runs.
 */
public final class StreamFactory implements d_2<NotAuthOverviewRouter> {
  public final a_2<FlowExecutionSource<RootInteractor>> streamProvider;

  public final a_2<RouterInteractor<?>> keyProvider;

  public final a_2<ViewDetails> sessionProvider;

  public final a_2<ViewManager> clientProvider;

  public StreamFactory(a_2<FlowExecutionSource<RootInteractor>> streamProvider,
      a_2<RouterInteractor<?>> keyProvider, a_2<ViewDetails> sessionProvider,
      a_2<ViewManager> clientProvider) {
    this.streamProvider = streamProvider;
    this.keyProvider = keyProvider;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
  }

  public static StreamFactory create(
      a_2<FlowExecutionSource<RootInteractor>> streamProvider,
      a_2<RouterInteractor<?>> keyProvider, a_2<ViewDetails> sessionProvider,
      a_2<ViewManager> clientProvider) {
    return new StreamFactory(streamProvider, keyProvider, sessionProvider, clientProvider);
  }

  /**
   * For callers that already hold the four values. The argument order mirrors the
   * NotAuthOverviewRouter constructor.
   */
  public static NotAuthOverviewRouter newInstance(
      FlowExecutionSource<RootInteractor> streamProvider, RouterInteractor<?> keyProvider,
      ViewDetails sessionProvider, ViewManager clientProvider) {
    return new NotAuthOverviewRouter(streamProvider, keyProvider, sessionProvider, clientProvider);
  }

  @Override
  public NotAuthOverviewRouter get() {
    // Left-to-right evaluation reads the sources in field order, and a throw stops the remaining
    // reads.
    return newInstance(streamProvider.get(), keyProvider.get(), sessionProvider.get(),
        clientProvider.get());
  }
}
