package pin;

import app.brivevex.PinOnboardingNodeBuilder;
import app.common.ViewManager;
import app.factories.authentication.MapperFactory;
import app.mea.cards.CardComponent;
import app.overview.nodes.NodeView;
import app.pin2.PinStatusPreferenceInteractorFactory;
import app.pinstatus.PinOnboardingRouter;
import app.router.StreamProvider;
import com.belleto.mobile.business.biometric.preferences.pin.status.PinStatusPreferenceInteractorImpl;
import dagger.internal.Preconditions;
import di.wallet.PinRepository;
import di.wallet.WalletStateFactory;
import factory.session.SessionRepository;
import javax.inject.Provider;

/**
 * {@link PinComponent} as the generated code would make it, through the first commit's factories:
 * the PIN login preference's node. Its interactor (PinStatusPreferenceInteractorImpl) turns PIN login
 * off (and logs out when the session was opened with the PIN), or, while it is off, starts the PIN
 * onboarding (PinOnboardingRouter over PinOnboardingNodeBuilder); either way it closes itself in the
 * preferences (the navigation params).
 */
public final class PinComponentImpl implements PinComponent {
  private final PinOnboardingRouter router;

  @SuppressWarnings({"unchecked", "rawtypes"})
  private PinComponentImpl(Builder builder, NodeView preferences) {
    PinRepository pinRepository = builder.pinRepository.get();
    PinStatusPreferenceInteractorImpl interactor = PinStatusPreferenceInteractorFactory.newInstance(pinRepository,
        (StreamProvider) WalletStateFactory.newInstance(pinRepository), MapperFactory.newInstance(builder.sessionRepository.get()),
        builder.logOut.get(), preferences);
    this.router = new PinOnboardingRouter(new PinOnboardingNodeBuilder(builder.onboardingBuilder.get()), interactor, interactor,
        builder.viewManager.get());
  }

  @Override
  public PinOnboardingRouter getState() {
    return router;
  }

  public static final class Builder implements PinComponent.Builder {
    private final Provider<? extends PinRepository> pinRepository;

    private final Provider<? extends SessionRepository> sessionRepository;

    private final Provider<? extends StreamProvider<b40.b_2>> logOut;

    private final Provider<? extends CardComponent.Builder> onboardingBuilder;

    private final Provider<ViewManager> viewManager;

    private NodeView navigationParams;

    public Builder(Provider<? extends PinRepository> pinRepository,
        Provider<? extends SessionRepository> sessionRepository, Provider<? extends StreamProvider<b40.b_2>> logOut,
        Provider<? extends CardComponent.Builder> onboardingBuilder, Provider<ViewManager> viewManager) {
      this.pinRepository = pinRepository;
      this.sessionRepository = sessionRepository;
      this.logOut = logOut;
      this.onboardingBuilder = onboardingBuilder;
      this.viewManager = viewManager;
    }

    @Override
    public Builder setNavigationParams(NodeView navigationParams) {
      this.navigationParams = Preconditions.checkNotNull(navigationParams);
      return this;
    }

    @Override
    public PinComponent build() {
      Preconditions.checkBuilderRequirement(navigationParams, NodeView.class);
      return new PinComponentImpl(this, navigationParams);
    }
  }
}
