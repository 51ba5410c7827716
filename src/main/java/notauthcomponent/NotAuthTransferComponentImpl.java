package notauthcomponent;

import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import app.screens.NotAuthTransferInteractorFactory;
import com.belleto.mobile.business.transfer.notauth.NotAuthTransferInteractorImpl;
import dagger.internal.DoubleCheck;
import feature.notauthtransfer.ExporterFactory;
import feature.notauthtransfer.ImporterFactory;
import feature.notauthtransfer.NotAuthTransferView;
import feature.notauthtransfer.SchedulerFactory;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import prilaren.Plugin;
import prilaren.PluginRegistry;

/**
 * The not-logged-in transfer screen's component ({@link NotAuthTransferComponent}), written by
 * hand in the form that Dagger generates, over the first commit's factories of
 * feature.notauthtransfer and app.screens: its router (NotAuthTransferRouter) is over
 * NotAuthTransferInteractorImpl (no plug-ins of its own); the screen (NotAuthTransferViewImpl,
 * layout view_not_auth_transfer) asks to log in, and its login button starts the transfer flow,
 * which logs in and opens the customer's transfer item. Each build makes a new component.
 */
public final class NotAuthTransferComponentImpl implements NotAuthTransferComponent {
  private final Provider<Router> routerProvider;

  private NotAuthTransferComponentImpl(Provider<FlowExecutionSource<RootInteractor>> flows,
      Provider<ViewManager> viewManager) {
    Provider<NotAuthTransferInteractorImpl> interactorProvider = DoubleCheck.provider(
        NotAuthTransferInteractorFactory.create(
            () -> new PluginRegistry(Collections.<Plugin>emptySet())));
    Provider<Set<ViewListener>> viewsProvider = () -> Collections.<ViewListener>singleton(
        ImporterFactory.newInstance());
    Provider<ViewDetails> viewDetailsProvider = DoubleCheck.provider(
        () -> NotAuthTransferModule.provideViewDetails(Collections.<Class<?>, PresenterFactory>singletonMap(
            NotAuthTransferView.class, SchedulerFactory.newInstance(interactorProvider.get())),
            viewsProvider));
    this.routerProvider = DoubleCheck.provider(() -> ExporterFactory.newInstance(flows.get(),
        interactorProvider.get(), viewDetailsProvider.get(), viewManager.get()));
  }

  @Override
  public Router router() {
    return routerProvider.get();
  }

  /** The builder that the not-logged-in transfer item's provider (NotAuthComponentProvider) builds through. */
  public static final class Builder implements app.notauth.NotAuthComponent.NotAuthComponentBuilder {
    private final Provider<FlowExecutionSource<RootInteractor>> flows;

    private final Provider<ViewManager> viewManager;

    public Builder(Provider<FlowExecutionSource<RootInteractor>> flows,
        Provider<ViewManager> viewManager) {
      this.flows = flows;
      this.viewManager = viewManager;
    }

    @Override
    public NotAuthTransferComponent build() {
      return new NotAuthTransferComponentImpl(flows, viewManager);
    }
  }
}
