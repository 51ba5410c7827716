package app.feature.modules;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import com.belleto.mobile.business.overview.notauth.NotAuthOverviewInteractorImpl;
import dagger.internal.DoubleCheck;
import factories.epsilon.CounterFactory;
import factories.epsilon.ImageFactory;
import factories.epsilon.NotAuthOverviewRouter;
import factories.epsilon.NotAuthOverviewView;
import factories.epsilon.StreamFactory;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import prilaren.PluginRegistry;

/**
 * The not-logged-in overview's component ({@link ModulesComponent}: NotAuthOverviewComponent
 * builds it for the logged-out navigation's overview item), written by hand in the form that
 * Dagger generates: its state is a {@link NotAuthOverviewRouter} over the overview layout, driven
 * by NotAuthOverviewInteractorImpl with the module's plugin registry (no plugins are contributed
 * to it), and shown by NotAuthOverviewScreen with its presenter; a login request starts the
 * overview flow, which asks the root for the logged-in customer.
 */
public final class ModulesComponentImpl implements ModulesComponent {
  private final Provider<NotAuthOverviewRouter> routerProvider;

  private ModulesComponentImpl(Parent parent) {
    Provider<PluginRegistry> pluginRegistryProvider =
        DoubleCheck.provider(() -> ModulesKt.createPluginRegistry(ModulesKt.emptyPlugins()));
    Provider<NotAuthOverviewInteractorImpl> interactorProvider = DoubleCheck.provider(
        () -> new NotAuthOverviewInteractorImpl(pluginRegistryProvider.get()));
    Provider<Set<ViewListener>> viewsProvider =
        () -> Collections.<ViewListener>singleton(CounterFactory.newInstance());
    Provider<ViewDetails> viewDetailsProvider = DoubleCheck.provider(() -> {
      Map<Class<?>, PresenterFactory> presenters = Collections.<Class<?>, PresenterFactory>
          singletonMap(NotAuthOverviewView.class, ImageFactory.newInstance(interactorProvider.get()));
      return ModulesKt.createPresenters(presenters, viewsProvider);
    });
    this.routerProvider = DoubleCheck.provider(() -> StreamFactory.newInstance(
        parent.flowExecutionSource.get(), interactorProvider.get(), viewDetailsProvider.get(),
        parent.viewManager.get()));
  }

  @Override
  public NotAuthOverviewRouter getState() {
    return routerProvider.get();
  }

  /** What the overview (and the services item, NotAuthServicesComponentImpl) takes from the component above it. */
  public static final class Parent {
    public final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    public final Provider<ViewManager> viewManager;

    public Parent(Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource,
        Provider<ViewManager> viewManager) {
      this.flowExecutionSource = flowExecutionSource;
      this.viewManager = viewManager;
    }
  }

  /** The builder that NotAuthOverviewComponent builds through; each build makes a new component. */
  public static final class Builder implements ModulesComponent.ModulesComponentBuilder {
    private final Parent parent;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public ModulesComponent build() {
      return new ModulesComponentImpl(parent);
    }
  }
}
