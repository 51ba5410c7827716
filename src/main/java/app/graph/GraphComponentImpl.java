package app.graph;

import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.common.dialog.Dismissible;
import app.retry.CardLimitFactory;
import app.retry.CardRepositoryFactory;
import app.retry.OnboardingStateFactory;
import app.retry.RetryInformation;
import app.retry.RetryView;
import com.belleto.mobile.business.general.retry.RetryInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;

/**
 * The retry screen's component ({@link GraphComponent}: RetryNodeBuilder builds it, as the
 * logged-in customer's node does when its customers fail to load), written by hand in the form that
 * Dagger generates: its state is a RetryNode over RetryInteractorImpl, whose retry goes to the
 * listener, with RetryViewImpl and its presenter showing the given texts.
 */
public final class GraphComponentImpl implements GraphComponent {
  private final Provider<Router> routerProvider;

  private GraphComponentImpl(Provider<ViewManager> viewManagerProvider, Dismissible listener,
      RetryInformation information) {
    Provider<RetryInteractorImpl> interactorProvider =
        DoubleCheck.provider(() -> new RetryInteractorImpl(listener));
    javax.inject.Provider<Map<Class<?>, PresenterFactory>> presentersProvider = () -> Collections
        .<Class<?>, PresenterFactory>singletonMap(RetryView.class,
            CardRepositoryFactory.newInstance(interactorProvider.get(), information));
    javax.inject.Provider<Set<ViewListener>> viewsProvider =
        () -> Collections.<ViewListener>singleton(OnboardingStateFactory.newInstance());
    Provider<ViewDetails> viewDetailsProvider =
        DoubleCheck.provider(InjectorGraphFactory.create(presentersProvider, viewsProvider));
    this.routerProvider = DoubleCheck.provider(() -> CardLimitFactory.newInstance(
        interactorProvider.get(), viewDetailsProvider.get(), viewManagerProvider.get()));
  }

  @Override
  public Router getState() {
    return routerProvider.get();
  }

  /** The builder that RetryNodeBuilder fills; each build makes a new component. */
  public static final class Builder implements GraphComponent.ComponentBuilder {
    private final Provider<ViewManager> viewManagerProvider;

    private Dismissible listener;

    private RetryInformation information;

    public Builder(Provider<ViewManager> viewManagerProvider) {
      this.viewManagerProvider = viewManagerProvider;
    }

    @Override
    public Builder listener(Dismissible listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public Builder information(RetryInformation information) {
      this.information = Preconditions.checkNotNull(information);
      return this;
    }

    @Override
    public GraphComponent build() {
      Preconditions.checkBuilderRequirement(listener, Dismissible.class);
      Preconditions.checkBuilderRequirement(information, RetryInformation.class);
      return new GraphComponentImpl(viewManagerProvider, listener, information);
    }
  }
}
