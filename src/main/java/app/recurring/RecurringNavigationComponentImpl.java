/*
 * Wires the recurring login's router from cached providers, which are built in a chain on the
 * first getState: the router pulls the interactor, which pulls the plugin registry, and also pulls
 * the view details that hold the presenter. The factory gathers the config, the optional key and
 * the alternative-login handler; build checks the config and the handler. Parent brings the app
 * component's providers and two login method factories that may be null, and each of these
 * factories decides whether its method's plugin stays in the registry.
 */
package app.recurring;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.di.BiometricLoginComponent;
import app.di.BiometricLoginFeature;
import app.flow2.FlowExecutionSource;
import app.lorsalin.login.PinCalculatorLoginMethodComponent;
import app.lorsalin.login.PinCalculatorLoginMethodPlugin;
import app.login.domain.LoginCredentialsRepository;
import app.login.plugins.AuthenticationPluginsFactory;
import app.navigation.AlternativeLoginTarget;
import app.root.RootInteractor;
import app.router.StreamProvider;
import app.biometric.login.ComponentProvider;
import authentication.lorsalin.PinCalculatorLoginComponentHolder;
import b40.o_2;
import com.belleto.mobile.business.authentication.login.PreferredLoginMethod;
import com.belleto.mobile.business.authentication.recurring.RalsaNexInteractorImpl;
import dagger.internal.DoubleCheck;
import functional.util.Absent;
import functional.util.Optional;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import login.polling.PollingLoginMethodPlugin;
import lv.belleto.mobile.R;
import pollingloginmethod.DaggerPollingRouterBuilder;
import prilaren.Plugin;
import prilaren.PluginRegistry;
import recurring.RecurringLoginEvents;
import recurring.RecurringLoginPresenter;
import recurring.RecurringLoginRouter;
import recurring.RecurringLoginView;

/**
 * The recurring login's component ({@link RecurringNavigationComponent}: RecurringLoginNodeBuilder builds
 * it for the not-logged-in screen), written by hand in the form that Dagger generates: its state is
 * a {@link RecurringLoginRouter} over the recurring login layout, driven by RalsaNexInteractorImpl,
 * whose plugin registry holds the login method of the stored customer's preferred method
 * (AuthenticationPluginsFactory: biometrics, Smart-ID and Mobile-ID polling, PIN calculator), and
 * shown by RecurringLoginView with its presenter: the stored customer's name and the alternative login
 * button.
 */
public final class RecurringNavigationComponentImpl implements RecurringNavigationComponent {
  private final Provider<RecurringLoginRouter> routerProvider;

  private RecurringNavigationComponentImpl(Parent parent, RecurringNavigationNotAuth config,
      Optional<String> key, Function1<? super AlternativeLoginTarget, Unit> handler) {
    // Cached: the registry and its plugin set are made once per component. A missing factory
    // becomes a lambda that throws IllegalStateException when called, so each plugin wrapper can
    // still be constructed before the filtering below.
    Provider<PluginRegistry> pluginRegistryProvider = DoubleCheck.provider(() -> {
      BiometricLoginComponent.BiometricLoginComponentFactory biometricLoginComponentFactory =
          parent.biometricLoginComponentFactory != null ? parent.biometricLoginComponentFactory : () -> {
            throw new IllegalStateException("The biometric login method's component is not in yet");
          };
      PinCalculatorLoginMethodComponent.Factory pinCalculatorLoginMethodComponentFactory =
          parent.pinCalculatorLoginMethodComponentFactory != null ? parent.pinCalculatorLoginMethodComponentFactory : () -> {
            throw new IllegalStateException("The PIN calculator login method's component is not in yet");
          };
      // Copied into a LinkedHashSet so that removeIf can change it while the provided order stays.
      // The polling plugin gets the providers themselves, and the preferred method's stream
      // provider is read once here.
      Set<Plugin> plugins = new LinkedHashSet<>(AuthenticationPluginsFactory.provideSet(
          new BiometricLoginFeature(new ComponentProvider(biometricLoginComponentFactory)),
          new PollingLoginMethodPlugin(new DaggerPollingRouterBuilder(
              parent.flowExecutionSource, parent.viewManager, parent.loginCredentialsRepository)),
          new PinCalculatorLoginMethodPlugin(
              new PinCalculatorLoginComponentHolder(pinCalculatorLoginMethodComponentFactory)),
          parent.preferredLoginMethod.get()));
      // A method whose component the app component does not give yet (null) stays out: for it the
      // recurring login offers the alternative login only.
      plugins.removeIf(plugin -> plugin instanceof BiometricLoginFeature
              && parent.biometricLoginComponentFactory == null
          || plugin instanceof PinCalculatorLoginMethodPlugin
              && parent.pinCalculatorLoginMethodComponentFactory == null);
      // Since && binds tighter than ||, a plugin drops out only when it is of one of the two types
      // and that type's own factory is null; with a PIN calculator factory but no biometric one,
      // only BiometricLoginFeature is removed.
      return new PluginRegistry(plugins);
    });
    // Cached, so one interactor works over the one registry.
    Provider<RalsaNexInteractorImpl> interactorProvider =
        DoubleCheck.provider(() -> new RalsaNexInteractorImpl(pluginRegistryProvider.get()));
    // Not cached: each call makes a new RecurringLoginView in a new set.
    javax.inject.Provider<Set<ViewListener>> viewsProvider =
        () -> Collections.<ViewListener>singleton(new RecurringLoginView());
    // Cached; the config's type sets the priority, and the presenter is created once here with the
    // key and the handler's invoke as its callback.
    Provider<ViewDetails> viewDetailsProvider = DoubleCheck.provider(
        () -> ViewDetails.Companion.PrioritizedViewDetails(R.layout.view_recurring_login,
            config.getType(), Collections.<Class<?>, PresenterFactory>singletonMap(
                RecurringLoginEvents.class, new RecurringLoginPresenter(key, handler::invoke)),
            viewsProvider));
    // Pulling the router here builds the interactor, registry and view details on first use.
    this.routerProvider = DoubleCheck.provider(() -> new RecurringLoginRouter(
        interactorProvider.get(), viewDetailsProvider.get(), parent.viewManager.get()));
  }

  @Override
  public RecurringLoginRouter getState() {
    // Every call returns the same router.
    return routerProvider.get();
  }

  /** What the recurring login takes from the app component. */
  public static final class Parent {
    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    final Provider<ViewManager> viewManager;

    final Provider<LoginCredentialsRepository> loginCredentialsRepository;

    /**
     * Read when the registry is built, not when Parent is made.
     */
    final Provider<StreamProvider<o_2<PreferredLoginMethod>>> preferredLoginMethod;

    /** Null while the app component gives none. */
    final BiometricLoginComponent.BiometricLoginComponentFactory biometricLoginComponentFactory;

    /** Null while the app component gives none. */
    final PinCalculatorLoginMethodComponent.Factory pinCalculatorLoginMethodComponentFactory;

    /**
     * Stores every argument as given; the two login method factories may be null, and the
     * providers are kept unread.
     */
    public Parent(Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource,
        Provider<ViewManager> viewManager,
        Provider<LoginCredentialsRepository> loginCredentialsRepository,
        Provider<StreamProvider<o_2<PreferredLoginMethod>>> preferredLoginMethod,
        BiometricLoginComponent.BiometricLoginComponentFactory biometricLoginComponentFactory,
        PinCalculatorLoginMethodComponent.Factory pinCalculatorLoginMethodComponentFactory) {
      this.flowExecutionSource = flowExecutionSource;
      this.viewManager = viewManager;
      this.loginCredentialsRepository = loginCredentialsRepository;
      this.preferredLoginMethod = preferredLoginMethod;
      this.biometricLoginComponentFactory = biometricLoginComponentFactory;
      this.pinCalculatorLoginMethodComponentFactory = pinCalculatorLoginMethodComponentFactory;
    }
  }

  /** The builder that RecurringLoginNodeBuilder builds through; each build makes a new component. */
  public static final class Factory implements RecurringNavigationComponent.ComponentFactory {
    private final Parent parent;

    private RecurringNavigationNotAuth config;

    /**
     * Absent by default, so a build without withKey hands the presenter an absent key.
     */
    private Optional<String> key = Absent.INSTANCE;

    /**
     * Null until withHandler is called; build rejects it then.
     */
    private Function1<? super AlternativeLoginTarget, Unit> handler;

    public Factory(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Factory withConfig(RecurringNavigationNotAuth config) {
      this.config = config;
      return this;
    }

    @Override
    public Factory withKey(Optional<String> key) {
      this.key = key;
      return this;
    }

    @Override
    public Factory withHandler(Function1<? super AlternativeLoginTarget, Unit> contentHandler) {
      this.handler = contentHandler;
      return this;
    }

    @Override
    public RecurringNavigationComponent build() {
      // Both throw IllegalStateException when their value was never set; the key needs no check
      // because it has a default.
      dagger.internal.Preconditions.checkBuilderRequirement(config, RecurringNavigationNotAuth.class);
      dagger.internal.Preconditions.checkBuilderRequirement(handler, Function1.class);
      // Each build gives a new component with its own cached registry, interactor and router, over
      // the shared Parent.
      return new RecurringNavigationComponentImpl(parent, config, key, handler);
    }
  }
}
