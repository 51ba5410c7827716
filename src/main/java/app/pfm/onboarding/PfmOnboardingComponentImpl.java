/*
 * Builds the onboarding's router once, in the constructor. The interactor takes the repository,
 * the selected customer and the builder's listener. A single-entry map binds PfmOnboardingView to
 * a presenter over that interactor, and the value of backClicks feeds the one view listener. The
 * router then combines the interactor, these and the view manager. The Builder takes four
 * providers up front and the listener afterwards, and build refuses to run until the listener is
 * set.
 */
package app.pfm.onboarding;

import app.api.di.ApiComponent;
import app.api.di.ApiRepositoryFactory;
import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.ViewListener;
import app.common.ViewManager;
import app.factories.core3.SelectedCustomer;
import app.overview.pfm.AccountsSource;
import app.overview.pfm.ErrorView;
import app.overview.pfm.PfmOnboardingInteractorFactory;
import b40.o_2;
import com.belleto.mobile.business.overview.expenses.onboarding.PfmOnboardingInteractorImpl;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;

/**
 * The PFM onboarding node's component ({@link ApiComponent}, PfmOnboardingNodeBuilder), written by
 * hand in the form that Dagger generates for a subcomponent: PfmOnboardingInteractorImpl (through
 * PfmOnboardingInteractorFactory) over the bank's PFM onboarding (app.predefined.wiring's
 * PfmOnboardingRepository) for the selected customer, which tells the listener how it ended; its
 * node with the onboarding's consent screen (view_pfm_onboarding) and presenter.
 */
public final class PfmOnboardingComponentImpl implements ApiComponent {
  private final Router router;

  private PfmOnboardingComponentImpl(Builder builder) {
    // The repository and customer providers are read once, here, so this component keeps the
    // values current when it is built.
    PfmOnboardingInteractorImpl interactor = PfmOnboardingInteractorFactory.newInstance(
        builder.onboardingRepository.get(), builder.selectedCustomer.get(), builder.listener);
    Map<Class<?>, PresenterFactory> presenters = Collections.<Class<?>, PresenterFactory>singletonMap(
        PfmOnboardingView.class, ParserProviderFactory.newInstance(interactor));
    // Unlike the presenter map, the view set stays a provider with no caching: each request builds
    // a new set and reads backClicks anew.
    Provider<Set<ViewListener>> views = () -> Collections.<ViewListener>singleton(
        ReporterProviderFactory.newInstance(builder.backClicks.get()));
    this.router = ManagerProviderFactory.newInstance(interactor, ApiRepositoryFactory.newInstance(presenters, views),
        builder.viewManager.get());
  }

  @Override
  public Router getRouter() {
    // Always the same router, created in the constructor.
    return router;
  }

  public static final class Builder implements ApiComponent.Builder {
    private final Provider<AccountsSource> onboardingRepository;

    private final Provider<SelectedCustomer> selectedCustomer;

    private final Provider<o_2<Unit>> backClicks;

    private final Provider<ViewManager> viewManager;

    /**
     * The only field not set in the constructor; listener() must supply it before build.
     */
    private ErrorView listener;

    public Builder(Provider<AccountsSource> onboardingRepository,
        Provider<SelectedCustomer> selectedCustomer, Provider<o_2<Unit>> backClicks,
        Provider<ViewManager> viewManager) {
      this.onboardingRepository = onboardingRepository;
      this.selectedCustomer = selectedCustomer;
      this.backClicks = backClicks;
      this.viewManager = viewManager;
    }

    @Override
    public Builder listener(ErrorView listener) {
      // A null listener is rejected at once with a NullPointerException.
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public ApiComponent build() {
      // Without a listener this throws IllegalStateException instead of building.
      Preconditions.checkBuilderRequirement(listener, ErrorView.class);
      // Each build makes a new component, with its own interactor and router.
      return new PfmOnboardingComponentImpl(this);
    }
  }
}
