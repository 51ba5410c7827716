package app.biometric8;

import app.biometric11.BiometricPreferenceNode;
import app.biometric11.SessionHandleFactory;
import app.biometric4.BiometricRepository;
import app.common.ViewManager;
import app.di.preferences.BiometricFingerprintPreferenceInteractorFactory;
import app.overview.nodes.NodeView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * {@link FingerprintComponent} as the generated code would make it, through the first commit's
 * factories: the fingerprint item's node (BiometricPreferenceNode over
 * BiometricFingerprintPreferenceInteractorImpl), which turns the fingerprint reader's forcing for
 * biometric login on or off and closes itself in the biometric settings.
 */
public final class FingerprintComponentImpl implements FingerprintComponent {
  private final BiometricPreferenceNode router;

  private FingerprintComponentImpl(Builder builder, NodeView listener) {
    this.router = SessionHandleFactory.newInstance(
        BiometricFingerprintPreferenceInteractorFactory.newInstance(builder.biometricRepository.get(), listener),
        builder.viewManager.get());
  }

  @Override
  public BiometricPreferenceNode getState() {
    return router;
  }

  public static final class Builder implements FingerprintComponent.Builder {
    private final Provider<? extends BiometricRepository> biometricRepository;

    private final Provider<ViewManager> viewManager;

    private NodeView listener;

    public Builder(Provider<? extends BiometricRepository> biometricRepository, Provider<ViewManager> viewManager) {
      this.biometricRepository = biometricRepository;
      this.viewManager = viewManager;
    }

    @Override
    public Builder withDependencies(NodeView dependencies) {
      this.listener = Preconditions.checkNotNull(dependencies);
      return this;
    }

    @Override
    public FingerprintComponent build() {
      Preconditions.checkBuilderRequirement(listener, NodeView.class);
      return new FingerprintComponentImpl(this, listener);
    }
  }
}
