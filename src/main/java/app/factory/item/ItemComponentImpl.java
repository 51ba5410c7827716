/*
 * The Builder collects providers for every dependency and requires a listener before build. The
 * private constructor reads each provider once and makes one
 * BiometricStatusPreferenceInteractorImpl. It then hands that interactor to OrderServiceFactory
 * three times, so the router and its collaborators all share that one interactor's state. Each
 * build call makes a new component with its own interactor and router.
 */
package app.factory.item;

import app.biometric.onboarding.BiometricOnboardingNodeBuilder;
import app.biometric13.BiometricStatusPreferenceInteractorFactory;
import app.biometric4.BiometricRepository;
import app.common.ViewManager;
import app.factories.authentication.MapperFactory;
import app.overview.nodes.NodeView;
import app.router.StreamProvider;
import app.settings2.OnboardingLoadingNodeBuilder;
import biometric.flow.BiometricOnboardingNode;
import biometric.flow.OrderServiceFactory;
import com.belleto.mobile.business.biometric.preferences.status.BiometricStatusPreferenceInteractorImpl;
import dagger.internal.Preconditions;
import factory.session.SessionRepository;
import javax.inject.Provider;

/**
 * {@link ItemComponent} as the generated code would make it, through the first commit's factories:
 * the biometric login item's node (BiometricOnboardingNode over
 * BiometricStatusPreferenceInteractorImpl): with biometric login on it turns it off (logging out
 * when the session was opened with biometrics); off, it shows the loading screen and the biometric
 * onboarding.
 */
public final class ItemComponentImpl implements ItemComponent {
  /**
   * Made once in the constructor; getState returns this same instance on every call.
   */
  private final BiometricOnboardingNode router;

  /**
   * Silences the raw and unchecked warnings from casting the session mapper to a bare
   * StreamProvider.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private ItemComponentImpl(Builder builder, NodeView listener) {
    // The session repository reaches the interactor only through MapperFactory's wrapper. The
    // listener is passed as is, not through a provider.
    BiometricStatusPreferenceInteractorImpl interactor = BiometricStatusPreferenceInteractorFactory.newInstance(
        builder.biometricRepository.get(), builder.disableBiometrics.get(),
        (StreamProvider) MapperFactory.newInstance(builder.sessionRepository.get()), builder.logOut.get(), listener);
    // The one interactor fills three of the router's parameters, so whatever the router asks of
    // any of them reaches the same object.
    this.router = OrderServiceFactory.newInstance(builder.onboardingBuilder.get(), builder.loadingBuilder.get(),
        interactor, interactor, interactor, builder.viewManager.get());
  }

  @Override
  public BiometricOnboardingNode getState() {
    return router;
  }

  public static final class Builder implements ItemComponent.Builder {
    /**
     * The dependencies are held as providers and read only when build constructs a component, so
     * each component gets what the providers return at that moment.
     */
    private final Provider<? extends BiometricRepository> biometricRepository;

    private final Provider<? extends StreamProvider<io.reactivex.Completable>> disableBiometrics;

    private final Provider<? extends SessionRepository> sessionRepository;

    private final Provider<? extends StreamProvider<io.reactivex.Completable>> logOut;

    private final Provider<? extends BiometricOnboardingNodeBuilder> onboardingBuilder;

    private final Provider<? extends OnboardingLoadingNodeBuilder> loadingBuilder;

    private final Provider<ViewManager> viewManager;

    /**
     * Stays null until setListener, and build refuses to run while it is.
     */
    private NodeView listener;

    public Builder(Provider<? extends BiometricRepository> biometricRepository,
        Provider<? extends StreamProvider<io.reactivex.Completable>> disableBiometrics,
        Provider<? extends SessionRepository> sessionRepository,
        Provider<? extends StreamProvider<io.reactivex.Completable>> logOut,
        Provider<? extends BiometricOnboardingNodeBuilder> onboardingBuilder,
        Provider<? extends OnboardingLoadingNodeBuilder> loadingBuilder, Provider<ViewManager> viewManager) {
      this.biometricRepository = biometricRepository;
      this.disableBiometrics = disableBiometrics;
      this.sessionRepository = sessionRepository;
      this.logOut = logOut;
      this.onboardingBuilder = onboardingBuilder;
      this.loadingBuilder = loadingBuilder;
      this.viewManager = viewManager;
    }

    @Override
    public Builder setListener(NodeView listener) {
      // Rejects null at once with a NullPointerException, so a null never reaches build.
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public ItemComponent build() {
      // Throws IllegalStateException naming NodeView when setListener was never called.
      Preconditions.checkBuilderRequirement(listener, NodeView.class);
      // The constructor reads its providers from this builder; the listener is passed separately.
      return new ItemComponentImpl(this, listener);
    }
  }
}
