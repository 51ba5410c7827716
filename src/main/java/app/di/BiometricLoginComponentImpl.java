package app.di;

import app.architect.PresenterFactory;
import app.authentication2.BiometricLoginMethodInteractorFactory;
import app.biometric.login.BiometricAuthenticationController;
import app.biometric.login.BiometricLoginMethodPresenter;
import app.biometric.login.BiometricLoginMethodView;
import app.biometric.login.BiometricLoginView;
import app.biometric4.BiometricRepository;
import app.biometric6.BiometricAuthNodeBuilder;
import app.biometric7.LoginInteractor;
import app.common.ViewListener;
import app.common.ViewManager;
import app.device3.LifecycleSource;
import app.di.biometric.BiometricPromptView;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import com.belleto.mobile.business.biometric.login.method.BiometricLoginMethodInteractorImpl;
import functional.util.Optional;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;

/**
 * The biometric login method's component ({@link BiometricLoginComponent}: the recurring login's
 * method for a customer who has enabled biometric login), written by hand in the form that Dagger
 * generates; each create() makes a new component, whose router is a
 * BiometricAuthenticationController over the method's layout (BiometricLoginModule), driven by
 * BiometricLoginMethodInteractorImpl over the app's biometric login stream and shown by
 * BiometricLoginView with its presenter. Its button opens the biometric prompt, whose result goes
 * to the biometric login.
 */
public final class BiometricLoginComponentImpl implements BiometricLoginComponent {
  private final BiometricAuthenticationController controller;

  private BiometricLoginComponentImpl(Factory factory) {
    BiometricLoginMethodInteractorImpl interactor = BiometricLoginMethodInteractorFactory.newInstance(
        factory.biometricRepository.get(), factory.loggedInCustomerName.get(),
        factory.biometricLoginStream.get());
    Provider<Set<ViewListener>> views = () -> Collections.<ViewListener>singleton(
        new BiometricLoginView(factory.lifecycleSource.get()));
    this.controller = new BiometricAuthenticationController(factory.flowExecutionSource.get(),
        new BiometricAuthNodeBuilder(factory.biometricPromptBuilder.get()), interactor, interactor,
        MapSetFactory.newInstance(Collections.<Class<?>, PresenterFactory>singletonMap(
            BiometricLoginMethodView.class, new BiometricLoginMethodPresenter(interactor)), views),
        factory.viewManager.get());
  }

  @Override
  public BiometricAuthenticationController getState() {
    return controller;
  }

  /** What the component takes from the app component. */
  public static final class Factory implements BiometricLoginComponent.BiometricLoginComponentFactory {
    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    final Provider<ViewManager> viewManager;

    final Provider<BiometricRepository> biometricRepository;

    final Provider<Optional<String>> loggedInCustomerName;

    final Provider<LoginInteractor> biometricLoginStream;

    final Provider<BiometricPromptView.Builder> biometricPromptBuilder;

    final Provider<LifecycleSource> lifecycleSource;

    public Factory(Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource,
        Provider<ViewManager> viewManager, Provider<BiometricRepository> biometricRepository,
        Provider<Optional<String>> loggedInCustomerName, Provider<LoginInteractor> biometricLoginStream,
        Provider<BiometricPromptView.Builder> biometricPromptBuilder,
        Provider<LifecycleSource> lifecycleSource) {
      this.flowExecutionSource = flowExecutionSource;
      this.viewManager = viewManager;
      this.biometricRepository = biometricRepository;
      this.loggedInCustomerName = loggedInCustomerName;
      this.biometricLoginStream = biometricLoginStream;
      this.biometricPromptBuilder = biometricPromptBuilder;
      this.lifecycleSource = lifecycleSource;
    }

    @Override
    public BiometricLoginComponent create() {
      return new BiometricLoginComponentImpl(this);
    }
  }
}
