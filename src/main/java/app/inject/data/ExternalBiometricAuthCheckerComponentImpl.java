/*
 * Builds one external biometric auth checker node from the values the app component supplies and a
 * plug-in host given for each build. The builder holds seven providers, and withInput must store a
 * non-null host before build is called. build hands the builder and the host to the private
 * constructor. The constructor reads each provider once, makes the interactor from five of those
 * values plus the host, and wraps the interactor in the node with the flow execution source and
 * the view manager. getState returns that node for the component's whole life.
 */
package app.inject.data;

import app.biometric4.BiometricRepository;
import app.common.ViewManager;
import app.device3.LifecycleSource;
import app.factories.biometric.ExternalBiometricAuthCheckerInteractorImplFactory;
import app.factories.core3.CustomerProfileRepository;
import app.feature3.FeatureRepository;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import biometric.ExternalBiometricAuthCheckerNode;
import biometric.authentication.BiometricAuthenticationService;
import javax.inject.Provider;
import prilaren.PluginHost;

/**
 * The external biometric auth checker's component ({@link ExternalBiometricAuthCheckerComponent}, a root
 * plug-in), written by hand in the form that Dagger generates: its router is an
 * ExternalBiometricAuthCheckerNode, which starts the external biometric authentication's flow for
 * each operation that ExternalBiometricAuthCheckerInteractorImpl finds pending or is handed.
 */
public final class ExternalBiometricAuthCheckerComponentImpl implements ExternalBiometricAuthCheckerComponent {
  private final ExternalBiometricAuthCheckerNode node;

  private ExternalBiometricAuthCheckerComponentImpl(ExternalBiometricAuthCheckerComponentBuilderImpl builder, PluginHost host) {
    // Each provider is read once, here, in argument order: the flow execution source first, then
    // the interactor's five inputs, then the view manager. The node keeps whatever those calls
    // returned at construction.
    this.node = new ExternalBiometricAuthCheckerNode(builder.flowExecutionSource.get(),
        ExternalBiometricAuthCheckerInteractorImplFactory.newInstance(builder.biometricRepository.get(),
            builder.biometricAuthenticationService.get(), builder.lifecycleSource.get(),
            builder.customerProfileRepository.get(), builder.featureRepository.get(), host),
        builder.viewManager.get());
  }

  @Override
  public ExternalBiometricAuthCheckerNode getState() {
    // Returns the node made in the constructor, so repeated calls give the same instance.
    return node;
  }

  /** What the component takes from the app component, and the plug-in host it is built for. */
  public static final class ExternalBiometricAuthCheckerComponentBuilderImpl implements ExternalBiometricAuthCheckerComponent.ExternalBiometricAuthCheckerComponentBuilder {
    final Provider<BiometricRepository> biometricRepository;

    final Provider<BiometricAuthenticationService> biometricAuthenticationService;

    final Provider<LifecycleSource> lifecycleSource;

    final Provider<CustomerProfileRepository> customerProfileRepository;

    final Provider<FeatureRepository> featureRepository;

    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    final Provider<ViewManager> viewManager;

    /**
     * This is the builder's only mutable field; it stays null until withInput sets it, and build
     * refuses to go on without it.
     */
    private PluginHost host;

    public ExternalBiometricAuthCheckerComponentBuilderImpl(Provider<BiometricRepository> biometricRepository,
        Provider<BiometricAuthenticationService> biometricAuthenticationService,
        Provider<LifecycleSource> lifecycleSource,
        Provider<CustomerProfileRepository> customerProfileRepository,
        Provider<FeatureRepository> featureRepository,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource,
        Provider<ViewManager> viewManager) {
      this.biometricRepository = biometricRepository;
      this.biometricAuthenticationService = biometricAuthenticationService;
      this.lifecycleSource = lifecycleSource;
      this.customerProfileRepository = customerProfileRepository;
      this.featureRepository = featureRepository;
      this.flowExecutionSource = flowExecutionSource;
      this.viewManager = viewManager;
    }

    @Override
    public ExternalBiometricAuthCheckerComponentBuilderImpl withInput(PluginHost input) {
      // checkNotNull throws a NullPointerException on a null host, so that mistake fails here
      // rather than at build.
      this.host = dagger.internal.Preconditions.checkNotNull(input);
      return this;
    }

    @Override
    public ExternalBiometricAuthCheckerComponent build() {
      // Throws an IllegalStateException naming PluginHost if withInput was never called.
      dagger.internal.Preconditions.checkBuilderRequirement(host, PluginHost.class);
      // The builder can be reused: a second build with the same host makes a new component with
      // its own interactor and node.
      return new ExternalBiometricAuthCheckerComponentImpl(this, host);
    }
  }
}
