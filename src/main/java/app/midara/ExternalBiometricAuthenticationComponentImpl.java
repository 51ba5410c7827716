/*
 * The Builder holds ten providers from the app component and the plug-in host given to
 * withRequest. build() checks that the host is set and calls the private constructor, which builds
 * everything at once. It reads the customer name from the profile repository and creates one
 * interactor bound to the host. It registers a presenter for the view class, sets up the view
 * provider, and creates the router that getState() returns.
 */
package app.midara;

import android.app.Application;
import app.architect.PresenterFactory;
import app.biometric.external.ExternalBiometricAuthView;
import app.biometric.external.ExternalBiometricAuthenticationRouter;
import app.biometric.external.GatewayFactory;
import app.biometric.external.ViewModelFactory;
import app.biometric5.InteractorFactory;
import app.biometric6.BiometricAuthNodeBuilder;
import app.biometric6.BiometricNotificationFactory;
import app.common.ViewListener;
import app.common.ViewManager;
import app.device2.ActivityExecutor;
import app.device3.LifecycleSource;
import app.di.biometric.BiometricPromptView;
import app.factories.core3.CustomerProfileRepository;
import applaunch.AppLaunchNodeBuilder;
import biometric.authentication.BiometricAuthenticationService;
import com.belleto.mobile.business.biometric.authentication.external.ExternalBiometricAuthenticationInteractorImpl;
import dashboard.DashboardComponent;
import functional.util.Optional;
import io.reactivex.Observable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import prilaren.PluginHost;
import registration.RegistrationView;

/**
 * The external biometric authentication's component ({@link ExternalBiometricAuthenticationComponent}: an operation of the
 * internet bank confirmed on the phone), written by hand in the form that Dagger generates; each
 * build() makes a new component for the plug-in host it is given. Its router is an
 * ExternalBiometricAuthenticationRouter over the screen's layout (ExternalBiometricAuthenticationModule), driven by
 * ExternalBiometricAuthenticationInteractorImpl, which is also the listener of the biometric prompt
 * and of the app launch; ExternalBiometricAuthView2 with its presenter shows the operation.
 */
public final class ExternalBiometricAuthenticationComponentImpl implements ExternalBiometricAuthenticationComponent {
  private final ExternalBiometricAuthenticationRouter router;

  private ExternalBiometricAuthenticationComponentImpl(Builder builder, PluginHost host) {
    // This is computed once, and the same Optional goes to both the view model and the router
    // below, so both show the same name.
    Optional<String> customerName = ExternalBiometricAuthenticationModule.INSTANCE.provideCustomerIdStream(builder.customerProfileRepository.get());
    // Only this interactor receives the host. The router below takes it in three places, so the
    // prompt listener, the app launch listener and the screen logic share one object.
    ExternalBiometricAuthenticationInteractorImpl interactor = InteractorFactory.provide(
        builder.lifecycleSource.get(), builder.biometricAuthenticationService.get(),
        builder.registrationView.get(), new BiometricNotificationFactory(builder.application.get()), host);
    // This map has a single entry, which maps the view class to a presenter factory over the same
    // interactor.
    Map<Class<?>, PresenterFactory> presenters = new HashMap<>();
    presenters.put(ExternalBiometricAuthView.class, GatewayFactory.newInstance(interactor));
    // This is a lambda, so each get() builds a new singleton set with a new view model and reads
    // backClicks again. It does not reuse one instance.
    javax.inject.Provider<Set<ViewListener>> views = () -> Collections.<ViewListener>singleton(
        ViewModelFactory.newInstance(builder.backClicks.get(), customerName));
    // The router's factory is written with its full package name because PresenterFactory from
    // app.architect is already imported under the short name. Every provider used here is read
    // once, when the component is made.
    this.router = app.biometric.external.PresenterFactory.newInstance(builder.activityExecutor.get(),
        builder.lifecycleSource.get(), new BiometricAuthNodeBuilder(builder.biometricPromptBuilder.get()),
        new AppLaunchNodeBuilder(builder.appLaunchBuilder.get()), interactor, interactor, customerName,
        interactor, ExternalBiometricAuthenticationModule.INSTANCE.providePresenterComponent(presenters, views),
        builder.viewManager.get());
  }

  @Override
  public ExternalBiometricAuthenticationRouter getState() {
    // The router is built in the constructor, so every call returns the same instance.
    return router;
  }

  /** What the component takes from the app component, and the plug-in host it is built for. */
  public static final class Builder implements ExternalBiometricAuthenticationComponent.Builder {
    /**
     * These fields are package-private so that the component's constructor can read them directly.
     */
    final Provider<Application> application;

    final Provider<ActivityExecutor> activityExecutor;

    final Provider<LifecycleSource> lifecycleSource;

    final Provider<BiometricPromptView.Builder> biometricPromptBuilder;

    final Provider<DashboardComponent.Builder> appLaunchBuilder;

    final Provider<BiometricAuthenticationService> biometricAuthenticationService;

    final Provider<RegistrationView> registrationView;

    final Provider<CustomerProfileRepository> customerProfileRepository;

    final Provider<Observable<Unit>> backClicks;

    final Provider<ViewManager> viewManager;

    /**
     * This stays null until withRequest is called, and build() refuses to run without it.
     */
    private PluginHost host;

    public Builder(Provider<Application> application, Provider<ActivityExecutor> activityExecutor,
        Provider<LifecycleSource> lifecycleSource,
        Provider<BiometricPromptView.Builder> biometricPromptBuilder,
        Provider<DashboardComponent.Builder> appLaunchBuilder,
        Provider<BiometricAuthenticationService> biometricAuthenticationService,
        Provider<RegistrationView> registrationView,
        Provider<CustomerProfileRepository> customerProfileRepository,
        Provider<Observable<Unit>> backClicks, Provider<ViewManager> viewManager) {
      this.application = application;
      this.activityExecutor = activityExecutor;
      this.lifecycleSource = lifecycleSource;
      this.biometricPromptBuilder = biometricPromptBuilder;
      this.appLaunchBuilder = appLaunchBuilder;
      this.biometricAuthenticationService = biometricAuthenticationService;
      this.registrationView = registrationView;
      this.customerProfileRepository = customerProfileRepository;
      this.backClicks = backClicks;
      this.viewManager = viewManager;
    }

    @Override
    public Builder withRequest(PluginHost config) {
      // A null host is rejected here at once rather than at build().
      this.host = dagger.internal.Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public ExternalBiometricAuthenticationComponent build() {
      // Throws if withRequest was never called. The builder keeps its host, so each further
      // build() makes a new component for the same host.
      dagger.internal.Preconditions.checkBuilderRequirement(host, PluginHost.class);
      return new ExternalBiometricAuthenticationComponentImpl(this, host);
    }
  }
}
