package authentication;

import analytics.AnalyticsTracker;
import app.biometric7.BiometricLoginInteractorFactory;
import app.biometric7.LoginInteractor;
import app.common.ViewManager;
import app.factories.authentication.LoginResult;
import app.flow2.FlowExecutionSource;
import app.login.domain.LoginRouter;
import app.root.RootInteractor;
import app.router.ResultMapper;
import app.router.StreamProvider;
import app.wiring.core2.Worker;
import app.wiring.core2.WorkerFactory;
import com.belleto.mobile.business.authentication.BiometricResult;
import com.belleto.mobile.business.biometric.login.BiometricLoginInteractorImpl;
import dagger.internal.Preconditions;
import io.reactivex.Completable;
import io.reactivex.Observable;
import java.security.Signature;
import javax.inject.Provider;

/**
 * The implementation of {@link AuthenticationFeature} (the biometric login node), written by hand in
 * the form that Dagger generates for a subcomponent: its router is the {@link Worker} over one
 * {@link BiometricLoginInteractorImpl}, which logs in with the signature of the biometric result
 * the builder is given and tells the given router when the login is cancelled.
 */
public final class AuthenticationFeatureImpl implements AuthenticationFeature {
  private final Worker router;

  private AuthenticationFeatureImpl(Parent parent, LoginRouter module,
      BiometricResult authentication) {
    BiometricLoginInteractorImpl interactor = BiometricLoginInteractorFactory.newInstance(
        parent.disableBiometrics.get(), authentication, module, parent.logOut.get(),
        parent.biometricLoginStream.get(), parent.loginWithSignature.get());
    this.router = WorkerFactory.newInstance(parent.flowExecutionSource.get(),
        parent.analyticsTracker.get(), interactor, parent.viewManager.get());
  }

  @Override
  public Worker getState() {
    return router;
  }

  /** What the biometric login's component takes from its parent. */
  public static final class Parent {
    final Provider<StreamProvider<Completable>> disableBiometrics;

    final Provider<StreamProvider<Completable>> logOut;

    final Provider<LoginInteractor> biometricLoginStream;

    final Provider<ResultMapper<Signature, Observable<LoginResult>>> loginWithSignature;

    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    final Provider<AnalyticsTracker> analyticsTracker;

    final Provider<ViewManager> viewManager;

    /**
     * @param disableBiometrics turns biometric login off (when the bank refuses it)
     * @param logOut ends the session that the refused login began
     * @param biometricLoginStream the biometric login's state stream, the same one the login
     *     screen's component is given (app.singleton.BiometricLoginRelay, one for the app)
     * @param loginWithSignature logs in at the bank with the unlocked signature
     */
    public Parent(Provider<StreamProvider<Completable>> disableBiometrics,
        Provider<StreamProvider<Completable>> logOut,
        Provider<LoginInteractor> biometricLoginStream,
        Provider<ResultMapper<Signature, Observable<LoginResult>>> loginWithSignature,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource,
        Provider<AnalyticsTracker> analyticsTracker, Provider<ViewManager> viewManager) {
      this.disableBiometrics = disableBiometrics;
      this.logOut = logOut;
      this.biometricLoginStream = biometricLoginStream;
      this.loginWithSignature = loginWithSignature;
      this.flowExecutionSource = flowExecutionSource;
      this.analyticsTracker = analyticsTracker;
      this.viewManager = viewManager;
    }
  }

  /** The builder that BiometricLoginNodeBuilder fills; each build makes a new component. */
  public static final class Builder implements AuthenticationFeature.Builder {
    private final Parent parent;

    private LoginRouter module;

    private BiometricResult authentication;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder withModule(LoginRouter module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder withAuthentication(BiometricResult authentication) {
      this.authentication = Preconditions.checkNotNull(authentication);
      return this;
    }

    @Override
    public AuthenticationFeature build() {
      Preconditions.checkBuilderRequirement(module, LoginRouter.class);
      Preconditions.checkBuilderRequirement(authentication, BiometricResult.class);
      return new AuthenticationFeatureImpl(parent, module, authentication);
    }
  }
}
