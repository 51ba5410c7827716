/*
 * Builds the biometric promotion's interactor and node from the providers in Parent. The Builder
 * requires a plug-in host, but build makes the component from Parent alone. The constructor only
 * creates memoizing providers. The first getRouter call builds the node and, through it, the
 * component's one interactor, and later calls return that same node.
 */
package biometricpromotion;

import accounts3.BiometricPromotionInteractorFactory;
import app.architect.Router;
import app.biometric.BiometricPromotionNode;
import app.common.ViewManager;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import app.router.StreamProvider;
import com.belleto.mobile.business.biometric.promotion.BiometricPromotionInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import io.reactivex.Single;
import javax.inject.Provider;
import prilaren.PluginHost;
import zendano.FeaturePromotionStream;

/**
 * The biometric login promotion's component (BiometricPromotionBuilder), written in the form of
 * Dagger's generated subcomponents: BiometricPromotionInteractorImpl over the customer's biometric
 * login state, the device's eligibility and the app services, and its node BiometricPromotionNode,
 * which shows or hides the promotion and opens the biometric login's toggle.
 */
public final class BiometricPromotionComponentImpl implements BiometricPromotionComponent {
  private final Provider<Router> routerProvider;

  private BiometricPromotionComponentImpl(Parent parent) {
    // The factory receives the four providers themselves, not their values. DoubleCheck keeps one
    // interactor per component.
    final Provider<BiometricPromotionInteractorImpl> interactorProvider = DoubleCheck.provider(
        BiometricPromotionInteractorFactory.create(parent.featurePromotionStream, parent.biometricAuthEnabled,
            parent.deviceEligible, parent.appServicesEnabled));
    // Deferred to the first getRouter call. At that point it reads the flow source, the promotion
    // stream and the view manager, and takes the memoized interactor.
    this.routerProvider = DoubleCheck.provider(() -> new BiometricPromotionNode(
        parent.flowExecutionSource.get(), parent.featurePromotionStream.get(), interactorProvider.get(),
        parent.viewManager.get()));
  }

  @Override
  public Router getRouter() {
    return routerProvider.get();
  }

  /** What the promotion takes from the customer's scope. */
  public static final class Parent {
    final javax.inject.Provider<FeaturePromotionStream> featurePromotionStream;

    final javax.inject.Provider<StreamProvider<Observable<Boolean>>> biometricAuthEnabled;

    /**
     * A Single, so it gives one eligibility answer, unlike the two Observable streams beside it.
     */
    final javax.inject.Provider<StreamProvider<Single<Boolean>>> deviceEligible;

    final javax.inject.Provider<StreamProvider<Observable<Boolean>>> appServicesEnabled;

    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    final Provider<ViewManager> viewManager;

    public Parent(javax.inject.Provider<FeaturePromotionStream> featurePromotionStream,
        javax.inject.Provider<StreamProvider<Observable<Boolean>>> biometricAuthEnabled,
        javax.inject.Provider<StreamProvider<Single<Boolean>>> deviceEligible,
        javax.inject.Provider<StreamProvider<Observable<Boolean>>> appServicesEnabled,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource, Provider<ViewManager> viewManager) {
      this.featurePromotionStream = featurePromotionStream;
      this.biometricAuthEnabled = biometricAuthEnabled;
      this.deviceEligible = deviceEligible;
      this.appServicesEnabled = appServicesEnabled;
      this.flowExecutionSource = flowExecutionSource;
      this.viewManager = viewManager;
    }
  }

  public static final class Builder implements BiometricPromotionComponent.Builder {
    private final Parent parent;

    private PluginHost listener;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder setListener(PluginHost listener) {
      // A null host throws here, before build is reached.
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public BiometricPromotionComponent build() {
      // Building before setListener has been called throws. Each build makes a new component with
      // its own interactor and node.
      Preconditions.checkBuilderRequirement(listener, PluginHost.class);
      return new BiometricPromotionComponentImpl(parent);
    }
  }
}
