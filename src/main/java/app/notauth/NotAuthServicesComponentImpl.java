package app.notauth;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.feature.modules.ModulesComponentImpl.Parent;
import app.notauth.di.NotAuthServicesInteractorFactory;
import architecture.PluginModuleKtKt;
import architecture.RouterComponent;
import com.belleto.mobile.business.services.notauth.NotAuthServicesInteractorImpl;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;

/**
 * The not-logged-in services item's component ({@link RouterComponent}: NotAuthServicesComponentHolder
 * builds it for the logged-out navigation's services item), written by hand in the form that Dagger
 * generates: its state is a {@link NotAuthServicesRouter} over the services layout, driven by
 * NotAuthServicesInteractorImpl with an empty plugin registry, its view details from its module (architecture/PluginModuleKt), and shown by NotAuthServicesScreen
 * with its presenter; the login button shows the plugin again, which starts the services flow.
 */
public final class NotAuthServicesComponentImpl implements RouterComponent {
  private final Provider<NotAuthServicesRouter> routerProvider;

  private NotAuthServicesComponentImpl(Parent parent) {
    Provider<NotAuthServicesInteractorImpl> interactorProvider = DoubleCheck.provider(
        () -> NotAuthServicesInteractorFactory.newInstance(
            PluginModuleKtKt.createPluginRegistry(PluginModuleKtKt.emptyPlugins())));
    Provider<Set<ViewListener>> viewsProvider =
        () -> Collections.<ViewListener>singleton(NoArgInteractorFactory.newInstance());
    Provider<ViewDetails> viewDetailsProvider = DoubleCheck.provider(() -> {
      Map<Class<?>, PresenterFactory> presenters = Collections.<Class<?>, PresenterFactory>
          singletonMap(NotAuthServicesView.class, ConfigFactory.newInstance(interactorProvider.get()));
      return PluginModuleKtKt.createViewManager(presenters, viewsProvider);
    });
    this.routerProvider = DoubleCheck.provider(() -> InteractorFactory.newInstance(
        parent.flowExecutionSource.get(), interactorProvider.get(), viewDetailsProvider.get(),
        parent.viewManager.get()));
  }

  @Override
  public NotAuthServicesRouter getState() {
    return routerProvider.get();
  }

  /** The builder that NotAuthServicesComponentHolder builds through; each build makes a new component. */
  public static final class Builder implements RouterComponent.ComponentBuilder {
    private final Parent parent;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public RouterComponent build() {
      return new NotAuthServicesComponentImpl(parent);
    }
  }
}
