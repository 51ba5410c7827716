package app.setup;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.overview.loading.LoadingOverviewInteractorFactory;
import app.router.RouterInteractor;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import simpleScreen.ConfigFactory;
import simpleScreen.LoggerFactory;
import simpleScreen.ProcessorFactory;
import simpleScreen.SimpleNode;
import simpleScreen.SimplePresenter;
import simpleScreen.SimpleView;

/**
 * The overview's loading screen component ({@link SetupComponent}), written by hand in the form
 * that Dagger generates for a subcomponent: a node showing the loading layout, with the simple
 * presenter and a new simple view each time the screen's view is created, whose interactor
 * (LoadingOverviewInteractorImpl) activates the loading screen's plug-ins (SetupModule: none given).
 */
public final class SetupComponentImpl implements SetupComponent {
  private final Provider<SimpleNode> nodeProvider;

  private SetupComponentImpl(Provider<ViewManager> viewManagerProvider) {
    final Provider<SimplePresenter> presenterProvider =
        DoubleCheck.provider(ConfigFactory.getInstance());
    final Provider<Set<ViewListener>> viewsProvider =
        () -> Collections.<ViewListener>singleton(LoggerFactory.newInstance());
    final Provider<ViewDetails> viewDetailsProvider = DoubleCheck.provider(() -> {
      Map<Class<?>, PresenterFactory> presenters = Collections.<Class<?>, PresenterFactory>
          singletonMap(SimpleView.class, presenterProvider.get());
      return SetupModule.createPresentation(presenters, viewsProvider);
    });
    final RouterInteractor<?> interactor = LoadingOverviewInteractorFactory.newInstance(
        SetupModule.createPlugins(SetupModule.emptyPlugins()));
    this.nodeProvider = DoubleCheck.provider(ProcessorFactory.create(() -> interactor,
        viewDetailsProvider::get, viewManagerProvider::get));
  }

  @Override
  public SimpleNode getState() {
    return nodeProvider.get();
  }

  public static final class Factory implements SetupComponent.SetupComponentFactory {
    private final Provider<ViewManager> viewManagerProvider;

    public Factory(Provider<ViewManager> viewManagerProvider) {
      this.viewManagerProvider = viewManagerProvider;
    }

    @Override
    public SetupComponent build() {
      return new SetupComponentImpl(viewManagerProvider);
    }
  }
}
