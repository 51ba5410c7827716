package feature.biometric;

import app.biometric12.BiometricPromptingPreferenceInteractorFactory;
import app.biometric14.BiometricPromptPreferenceNode;
import app.biometric4.BiometricRepository;
import app.common.ViewManager;
import app.overview.nodes.NodeView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * {@link BiometricPromptingComponent} as the generated code would make it, through the first
 * commit's factory: the prompting item's node (BiometricPromptPreferenceNode over
 * BiometricPromptingPreferenceInteractorImpl), which turns the biometric login's automatic prompt
 * on or off and closes itself in the biometric settings.
 */
public final class BiometricPromptingComponentImpl implements BiometricPromptingComponent {
  private final BiometricPromptPreferenceNode router;

  private BiometricPromptingComponentImpl(Builder builder, NodeView nodeView) {
    this.router = new BiometricPromptPreferenceNode(
        BiometricPromptingPreferenceInteractorFactory.newInstance(builder.biometricRepository.get(), nodeView),
        builder.viewManager.get());
  }

  @Override
  public BiometricPromptPreferenceNode getState() {
    return router;
  }

  public static final class Builder implements BiometricPromptingComponent.Builder {
    private final Provider<? extends BiometricRepository> biometricRepository;

    private final Provider<ViewManager> viewManager;

    private NodeView nodeView;

    public Builder(Provider<? extends BiometricRepository> biometricRepository, Provider<ViewManager> viewManager) {
      this.biometricRepository = biometricRepository;
      this.viewManager = viewManager;
    }

    @Override
    public Builder setParentDependencies(NodeView nodeView) {
      this.nodeView = Preconditions.checkNotNull(nodeView);
      return this;
    }

    @Override
    public BiometricPromptingComponent build() {
      Preconditions.checkBuilderRequirement(nodeView, NodeView.class);
      return new BiometricPromptingComponentImpl(this, nodeView);
    }
  }
}
