package factories.beta;

import a40.d_2;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import app.router.RouterInteractor;
import f50.a_2;

/**
 * Each get() returns a new NotAuthenticatedLoginPresenter built from four freshly read sources. No
 * result is kept between calls.
 */
public final class ChannelFactory implements d_2<NotAuthenticatedLoginPresenter> {
  public final a_2<FlowExecutionSource<RootInteractor>> streamProvider;

  public final a_2<RouterInteractor<?>> keyProvider;

  public final a_2<ViewDetails> sessionProvider;

  public final a_2<ViewManager> clientProvider;

  public ChannelFactory(a_2<FlowExecutionSource<RootInteractor>> streamProvider,
      a_2<RouterInteractor<?>> keyProvider, a_2<ViewDetails> sessionProvider,
      a_2<ViewManager> clientProvider) {
    this.streamProvider = streamProvider;
    this.keyProvider = keyProvider;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
  }

  public static ChannelFactory create(
      a_2<FlowExecutionSource<RootInteractor>> streamProvider,
      a_2<RouterInteractor<?>> keyProvider, a_2<ViewDetails> sessionProvider,
      a_2<ViewManager> clientProvider) {
    return new ChannelFactory(streamProvider, keyProvider, sessionProvider, clientProvider);
  }

  /**
   * Lets callers that already hold the four values build the presenter directly. The argument
   * order mirrors the constructor.
   */
  public static NotAuthenticatedLoginPresenter newInstance(
      FlowExecutionSource<RootInteractor> streamProvider, RouterInteractor<?> keyProvider,
      ViewDetails sessionProvider, ViewManager clientProvider) {
    return new NotAuthenticatedLoginPresenter(streamProvider, keyProvider, sessionProvider,
        clientProvider);
  }

  @Override
  public NotAuthenticatedLoginPresenter get() {
    // Sources are read left to right, so a failing read stops the later ones.
    return newInstance(streamProvider.get(), keyProvider.get(), sessionProvider.get(),
        clientProvider.get());
  }
}
