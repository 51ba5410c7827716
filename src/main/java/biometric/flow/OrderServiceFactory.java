/*
 * Assembles BiometricOnboardingNode objects for Dagger from six providers: the onboarding node
 * builder, the loading node builder, a completion listener, a log-out callback, the router and the
 * view manager. Each get reads all six in that order and passes them positionally to the node
 * constructor, so every call creates a new node. create and the public constructor do the same
 * thing; create is the static entry point.
 */
package biometric.flow;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.biometric.onboarding.BiometricOnboardingNodeBuilder;

import app.settings2.OnboardingLoadingNodeBuilder;

import app.biometric9.OnboardingCompletionListener;

import app.factory.onboarding.LogOutCallback;

import app.router.RouterInteractor;

import app.common.ViewManager;

public final class OrderServiceFactory implements Factory<BiometricOnboardingNode> {
	public final Provider<BiometricOnboardingNodeBuilder> builderProvider;
	public final Provider<OnboardingLoadingNodeBuilder> onboardingLoadingNodeBuilderProvider;
	/**
	 * Supplies the OnboardingCompletionListener, which the node receives as its third constructor
	 * argument.
	 */
	public final Provider<OnboardingCompletionListener> parentListenerProvider;
	/**
	 * Supplies the LogOutCallback, which the node receives as its fourth constructor argument.
	 */
	public final Provider<LogOutCallback> logOutCallbackProvider;
	public final Provider<RouterInteractor<?>> routerProvider;
	public final Provider<ViewManager> viewManagerProvider;

	public OrderServiceFactory(Provider<BiometricOnboardingNodeBuilder> builderProvider,
							   Provider<OnboardingLoadingNodeBuilder> onboardingLoadingNodeBuilderProvider,
							   Provider<OnboardingCompletionListener> parentListenerProvider,
							   Provider<LogOutCallback> logOutCallbackProvider,
							   Provider<RouterInteractor<?>> routerProvider,
							   Provider<ViewManager> viewManagerProvider) {
		this.builderProvider = builderProvider;
		this.onboardingLoadingNodeBuilderProvider = onboardingLoadingNodeBuilderProvider;
		this.parentListenerProvider = parentListenerProvider;
		this.logOutCallbackProvider = logOutCallbackProvider;
		this.routerProvider = routerProvider;
		this.viewManagerProvider = viewManagerProvider;
	}

	public static OrderServiceFactory create(Provider<BiometricOnboardingNodeBuilder> builderProvider,
											 Provider<OnboardingLoadingNodeBuilder> onboardingLoadingNodeBuilderProvider,
											 Provider<OnboardingCompletionListener> parentListenerProvider,
											 Provider<LogOutCallback> logOutCallbackProvider,
											 Provider<RouterInteractor<?>> routerProvider,
											 Provider<ViewManager> viewManagerProvider) {
		return new OrderServiceFactory(builderProvider, onboardingLoadingNodeBuilderProvider, parentListenerProvider, logOutCallbackProvider, routerProvider, viewManagerProvider);
	}

	/**
	 * The first parameter, named onboardingProvider, takes a BiometricOnboardingNodeBuilder
	 * instance, not a Provider. All six values go to the constructor in the order they are
	 * declared here.
	 */
	public static BiometricOnboardingNode newInstance(BiometricOnboardingNodeBuilder onboardingProvider,
													  OnboardingLoadingNodeBuilder loadingBuilder,
													  OnboardingCompletionListener listener,
													  LogOutCallback logOutCallback,
													  RouterInteractor<?> router,
													  ViewManager viewManager) {
		return new BiometricOnboardingNode(onboardingProvider, loadingBuilder, listener, logOutCallback, router, viewManager);
	}

	@Override
	public BiometricOnboardingNode get() {
		// Every provider is queried on each call, even when nodes are built repeatedly. Whether
		// any argument is reused depends on that provider's own scope.
		return newInstance(builderProvider.get(),
						   onboardingLoadingNodeBuilderProvider.get(),
						   parentListenerProvider.get(),
						   logOutCallbackProvider.get(),
						   routerProvider.get(),
						   viewManagerProvider.get());
	}
}
