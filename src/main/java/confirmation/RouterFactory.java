/*
 * Assembles a ConfirmationFlowNode from four collaborators: a dialog builder, a text consumer, a
 * router interactor and a view manager. Each is drawn from its own provider when get() runs.
 * create and the constructor only store the providers, and newInstance is the direct path when
 * callers already hold the four values.
 */
package confirmation;

import dagger.internal.Factory;
import app.common.ViewManager;
import app.notify.TextConsumer;
import app.router.RouterInteractor;
import confirmation2.ConfirmationDialogBuilder;
import javax.inject.Provider;

public final class RouterFactory implements Factory<ConfirmationFlowNode> {
  public final Provider<ConfirmationDialogBuilder> idProvider;

  public final Provider<TextConsumer> inputProvider;

  public final Provider<RouterInteractor<?>> keyProvider;

  public final Provider<ViewManager> clientProvider;

  public RouterFactory(Provider<ConfirmationDialogBuilder> idProvider,
      Provider<TextConsumer> inputProvider, Provider<RouterInteractor<?>> keyProvider,
      Provider<ViewManager> clientProvider) {
    this.idProvider = idProvider;
    this.inputProvider = inputProvider;
    this.keyProvider = keyProvider;
    this.clientProvider = clientProvider;
  }

  public static RouterFactory create(Provider<ConfirmationDialogBuilder> idProvider,
      Provider<TextConsumer> inputProvider, Provider<RouterInteractor<?>> keyProvider,
      Provider<ViewManager> clientProvider) {
    return new RouterFactory(idProvider, inputProvider, keyProvider, clientProvider);
  }

  public static ConfirmationFlowNode newInstance(ConfirmationDialogBuilder idProvider,
      TextConsumer inputProvider, RouterInteractor<?> keyProvider, ViewManager clientProvider) {
    return new ConfirmationFlowNode(idProvider, inputProvider, keyProvider, clientProvider);
  }

  @Override
  public ConfirmationFlowNode get() {
    // Providers are read in declaration order on each call, from idProvider to clientProvider, and
    // a fresh node is built every time with no caching.
    return newInstance(idProvider.get(), inputProvider.get(), keyProvider.get(), clientProvider.get());
  }
}
