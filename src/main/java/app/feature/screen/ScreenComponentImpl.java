package app.feature.screen;

import app.common.ViewManager;
import app.notify.NotifyUserInteractorFactory;
import com.belleto.mobile.business.notify.NotifyUserInteractorImpl;
import confirmation.ConfirmationFlowNode;
import confirmation.RouterFactory;
import confirmation.di.ConfirmationDialogComponentImpl;
import confirmation2.ConfirmationDialogBuilder;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The notify-user (confirmation) screen's component, written in the form of Dagger's generated
 * subcomponents: one notify-user interactor, which is the node's interactor and its text
 * consumer, and one ConfirmationFlowNode, whose dialogs come from the confirmation dialog
 * component.
 */
public final class ScreenComponentImpl implements ScreenComponent {
  private final Provider<NotifyUserInteractorImpl> interactorProvider;

  private final Provider<ConfirmationFlowNode> routerProvider;

  private ScreenComponentImpl(final javax.inject.Provider<ViewManager> viewManagerProvider) {
    this.interactorProvider = DoubleCheck.provider(NotifyUserInteractorFactory.create());
    this.routerProvider = DoubleCheck.provider(RouterFactory.create(
        () -> new ConfirmationDialogBuilder(
            new ConfirmationDialogComponentImpl.Builder(viewManagerProvider::get)),
        interactorProvider::get, interactorProvider::get, viewManagerProvider));
  }

  @Override
  public ConfirmationFlowNode getState() {
    return routerProvider.get();
  }

  public static final class Builder implements ScreenComponent.ScreenComponentBuilder {
    private final javax.inject.Provider<ViewManager> viewManagerProvider;

    public Builder(javax.inject.Provider<ViewManager> viewManagerProvider) {
      this.viewManagerProvider = viewManagerProvider;
    }

    @Override
    public ScreenComponent build() {
      return new ScreenComponentImpl(viewManagerProvider);
    }
  }
}
