/*
 * Builds the biometric prompt's whole graph eagerly in the constructor, from the parent's
 * providers and the five values that the Builder collects. One interactor is made per component
 * and handed both to BiometricAuthPresenter and to the BiometricAuthNode, so the presenter and the
 * node work on the same instance. One prompt-type mapper feeds both the view set and the view
 * details, so both are derived from the same inputs. Every builder value must be set before build,
 * and getState then returns the node made at that point.
 */
package app.di.biometric;

import analytics.AnalyticsTracker;
import android.app.Application;
import app.architect.PresenterFactory;
import app.biometric4.BiometricRepository;
import app.biometric6.BiometricAuthNode;
import app.biometric6.BiometricAuthPresenter;
import app.biometric6.BiometricAuthDialogView;
import app.biometric6.BiometricAuthView;
import app.biometric6.BiometricFingerprintPresenter;
import app.biometric6.BiometricPromptAuthView;
import app.biometric6.BiometricPromptPresenter;
import app.biometric6.BiometricPromptTexts;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.crypto.CryptoService;
import app.device3.LifecycleSource;
import app.device3.RootDetection;
import app.feature3.FeatureRepository;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import app.router.ResultMapper;
import app.router.StreamProvider;
import biometric.authentication.AuthDataFactory;
import biometric.authentication.BiometricAuthenticationPromptInteractorFactory;
import biometric.authentication.BiometricLoginPresenter;
import com.belleto.mobile.business.biometric.authentication.BiometricAuthenticationPromptInteractorImpl;
import com.belleto.mobile.business.biometric.authentication.BiometricPromptType;
import dagger.internal.Preconditions;
import functional.util.Optional;
import b40.b_2;
import b40.w_2;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;

/**
 * The implementation of {@link BiometricPromptView} (the biometric prompt node that
 * BiometricAuthNodeBuilder builds), written by hand in the form that Dagger generates for a
 * subcomponent: its router is the {@link BiometricAuthNode} over one
 * {@link BiometricAuthenticationPromptInteractorImpl}, which unlocks the customer's biometric key
 * and hands the prompt's result to the given listener; the view is the prompt that
 * BiometricAuthenticationSelector picks for the device (BiometricUseCaseFactory), with the
 * {@link BiometricAuthPresenter} over the interactor.
 */
public final class BiometricPromptViewImpl implements BiometricPromptView {
  private final BiometricAuthNode router;

  /**
   * Each parent provider used here is read once, at build time, so the node already exists before
   * getState is first called.
   */
  private BiometricPromptViewImpl(Parent parent, BiometricPromptTexts config,
      boolean allowFallback, BiometricLoginPresenter listener, boolean showDialog,
      Optional<Integer> embeddedViewId) {
    // Kept in a local so that the interactor, the prompt-type mapper and every view supplier below
    // get this one repository reference.
    BiometricRepository biometricRepository = parent.biometricRepository.get();
    // The listener goes straight into the interactor; this single instance is passed to the
    // presenter and to the node further down.
    BiometricAuthenticationPromptInteractorImpl interactor =
        BiometricAuthenticationPromptInteractorFactory.newInstance(parent.cryptoService.get(),
            biometricRepository, parent.lifecycleSource.get(), parent.rootDetection.get(),
            parent.disableBiometrics.get(), listener);
    // AuthDataFactory's result is cast through the raw ResultMapper type to a mapping from the
    // embedded view id to the prompt type, and the unchecked warning is suppressed for that cast.
    @SuppressWarnings("unchecked")
    ResultMapper<Optional<Integer>, BiometricPromptType> promptType = (ResultMapper)
        AuthDataFactory.newInstance(biometricRepository, parent.featureRepository.get());
    // Only BiometricAuthView gets a presenter, built once here with the builder's fallback flag
    // and texts.
    Map<Class<?>, PresenterFactory> presenters = Collections.<Class<?>, PresenterFactory>singletonMap(
        BiometricAuthView.class, new BiometricAuthPresenter(interactor, allowFallback, config));
    // Not memoized: each get builds a new one-element set. The four suppliers are passed in
    // without being called, so a presenter or view is constructed only when
    // BiometricUseCaseFactory invokes its supplier.
    Provider<Set<ViewListener>> views = () -> Collections.singleton(
        BiometricUseCaseFactory.provideBiometricUseCase(promptType,
            () -> new BiometricFingerprintPresenter(biometricRepository, embeddedViewId),
            () -> new BiometricPromptPresenter(parent.application.get(), biometricRepository),
            () -> new BiometricPromptAuthView(biometricRepository),
            () -> new BiometricAuthDialogView(biometricRepository), embeddedViewId));
    // The same promptType and embeddedViewId as the view set, plus showDialog, decide the view
    // details.
    ViewDetails viewDetails = BiometricComponentFactory.provideBiometricComponent(promptType,
        embeddedViewId, showDialog, presenters, views);
    // The node receives the same interactor instance as the presenter, along with the view details
    // built above.
    this.router = new BiometricAuthNode(parent.flowExecutionSource.get(),
        parent.analyticsTracker.get(), interactor, viewDetails, parent.viewManager.get());
  }

  @Override
  public BiometricAuthNode getState() {
    // Always the node made in the constructor; repeated calls create nothing new.
    return router;
  }

  /** What the biometric prompt's component takes from its parent. */
  public static final class Parent {
    final Provider<Application> application;

    final Provider<CryptoService> cryptoService;

    final Provider<BiometricRepository> biometricRepository;

    final Provider<LifecycleSource> lifecycleSource;

    final Provider<StreamProvider<w_2<Optional<RootDetection>>>> rootDetection;

    final Provider<StreamProvider<b_2>> disableBiometrics;

    final Provider<FeatureRepository> featureRepository;

    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    final Provider<AnalyticsTracker> analyticsTracker;

    final Provider<ViewManager> viewManager;

    /**
     * @param rootDetection the device's root detection (app.device2.RootedDeviceChecker)
     * @param disableBiometrics turns biometric login off (app.biometric4.BiometricDisableUseCase)
     */
    public Parent(Provider<Application> application, Provider<CryptoService> cryptoService,
        Provider<BiometricRepository> biometricRepository,
        Provider<LifecycleSource> lifecycleSource,
        Provider<StreamProvider<w_2<Optional<RootDetection>>>> rootDetection,
        Provider<StreamProvider<b_2>> disableBiometrics,
        Provider<FeatureRepository> featureRepository,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource,
        Provider<AnalyticsTracker> analyticsTracker, Provider<ViewManager> viewManager) {
      // The constructor only stores the providers; none of them is called until a Builder builds a
      // component.
      this.application = application;
      this.cryptoService = cryptoService;
      this.biometricRepository = biometricRepository;
      this.lifecycleSource = lifecycleSource;
      this.rootDetection = rootDetection;
      this.disableBiometrics = disableBiometrics;
      this.featureRepository = featureRepository;
      this.flowExecutionSource = flowExecutionSource;
      this.analyticsTracker = analyticsTracker;
      this.viewManager = viewManager;
    }
  }

  /** The builder that BiometricAuthNodeBuilder fills; each build makes a new component. */
  public static final class Builder implements BiometricPromptView.Builder {
    private final Parent parent;

    private BiometricPromptTexts config;

    /**
     * Boxed so that an unset flag stays null and build can reject it, where a primitive would
     * silently default to false.
     */
    private Boolean allowFallback;

    private BiometricLoginPresenter presenter;

    private Boolean showDialog;

    /**
     * Must be non-null, but an empty Optional is accepted and passed through to the view suppliers
     * and the view details.
     */
    private Optional<Integer> embeddedViewId;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder withConfig(BiometricPromptTexts config) {
      // Null is rejected here at the setter, so build never sees a null config.
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public Builder setAllowFallback(boolean allowFallback) {
      this.allowFallback = allowFallback;
      return this;
    }

    @Override
    public Builder withPresenterFactory(BiometricLoginPresenter presenter) {
      this.presenter = Preconditions.checkNotNull(presenter);
      return this;
    }

    @Override
    public Builder setShowDialog(boolean showDialog) {
      this.showDialog = showDialog;
      return this;
    }

    @Override
    public Builder withEmbeddedViewId(Optional<Integer> embeddedViewId) {
      this.embeddedViewId = Preconditions.checkNotNull(embeddedViewId);
      return this;
    }

    @Override
    public BiometricPromptView build() {
      // Each check throws IllegalStateException naming the missing type if its value was never
      // set. The builder keeps its values, so building again makes another component from the same
      // values.
      Preconditions.checkBuilderRequirement(config, BiometricPromptTexts.class);
      Preconditions.checkBuilderRequirement(allowFallback, Boolean.class);
      Preconditions.checkBuilderRequirement(presenter, BiometricLoginPresenter.class);
      Preconditions.checkBuilderRequirement(showDialog, Boolean.class);
      Preconditions.checkBuilderRequirement(embeddedViewId, Optional.class);
      // The two Boolean fields are unboxed here, after the checks above have ruled out null.
      return new BiometricPromptViewImpl(parent, config, allowFallback, presenter, showDialog,
          embeddedViewId);
    }
  }
}
