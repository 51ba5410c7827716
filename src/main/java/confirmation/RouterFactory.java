package confirmation;

import a40.d_2;
import app.common.ViewManager;
import app.notify.TextConsumer;
import app.router.RouterInteractor;
import confirmation2.ConfirmationDialogBuilder;
import f50.a_2;

/**
 * Each get() reads four sources and returns a new ConfirmationFlowNode. A null source is detected
 * only at that point.
 */
public final class RouterFactory implements d_2<ConfirmationFlowNode> {
  public final a_2<ConfirmationDialogBuilder> idProvider;

  public final a_2<TextConsumer> inputProvider;

  public final a_2<RouterInteractor<?>> keyProvider;

  public final a_2<ViewManager> clientProvider;

  public RouterFactory(a_2<ConfirmationDialogBuilder> idProvider,
      a_2<TextConsumer> inputProvider, a_2<RouterInteractor<?>> keyProvider,
      a_2<ViewManager> clientProvider) {
    this.idProvider = idProvider;
    this.inputProvider = inputProvider;
    this.keyProvider = keyProvider;
    this.clientProvider = clientProvider;
  }

  public static RouterFactory create(a_2<ConfirmationDialogBuilder> idProvider,
      a_2<TextConsumer> inputProvider, a_2<RouterInteractor<?>> keyProvider,
      a_2<ViewManager> clientProvider) {
    return new RouterFactory(idProvider, inputProvider, keyProvider, clientProvider);
  }

  public static ConfirmationFlowNode newInstance(ConfirmationDialogBuilder idProvider,
      TextConsumer inputProvider, RouterInteractor<?> keyProvider, ViewManager clientProvider) {
    return new ConfirmationFlowNode(idProvider, inputProvider, keyProvider, clientProvider);
  }

  @Override
  public ConfirmationFlowNode get() {
    // Arguments evaluate left to right, so if an earlier source throws, the later ones are never
    // read.
    return newInstance(idProvider.get(), inputProvider.get(), keyProvider.get(), clientProvider.get());
  }
}
