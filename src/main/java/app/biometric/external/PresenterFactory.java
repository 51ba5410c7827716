/*
 * Dagger factory for ExternalBiometricAuthenticationRouter, which needs ten collaborators. The
 * constructor stores ten providers. Each get call resolves every one of them afresh and passes the
 * results by position to newInstance, which forwards them unchanged to the router constructor.
 * Nothing is cached here, so whether routers share instances depends on how the supplied providers
 * are scoped.
 */
package app.biometric.external;

import dagger.internal.Factory;

import applaunch.AppLaunchNodeBuilder;

import app.biometric6.BiometricAuthNodeBuilder;

import app.common.ViewDetails;
import app.common.ViewManager;

import app.device2.ActivityExecutor;

import app.device3.LifecycleSource;

import app.launch.ActionView;

import app.router.RouterInteractor;

import biometric.authentication.BiometricLoginPresenter;

import javax.inject.Provider;

import functional.util.Optional;

public final class PresenterFactory implements Factory<ExternalBiometricAuthenticationRouter> {
	/**
	 * Match these fields by type, not name: sessionProvider yields an ActivityExecutor,
	 * cardProvider a LifecycleSource, walletProvider a BiometricAuthNodeBuilder, and so on.
	 */
	public final Provider<ActivityExecutor> sessionProvider;
	public final Provider<LifecycleSource> cardProvider;
	public final Provider<BiometricAuthNodeBuilder> walletProvider;
	public final Provider<AppLaunchNodeBuilder> storeProvider;
	public final Provider<BiometricLoginPresenter> keyProvider;
	public final Provider<ActionView> ledgerProvider;
	public final Provider<Optional<String>> labelProvider;
	public final Provider<RouterInteractor<?>> messageProvider;
	public final Provider<ViewDetails> eventProvider;
	public final Provider<ViewManager> channelProvider;

	/**
	 * Assignment is purely positional: provider goes to sessionProvider, and so on through
	 * provider10 to channelProvider. Both create and get rely on that same order.
	 */
	public PresenterFactory(Provider<ActivityExecutor> provider, Provider<LifecycleSource> provider2, Provider<BiometricAuthNodeBuilder> provider3, Provider<AppLaunchNodeBuilder> provider4, Provider<BiometricLoginPresenter> provider5, Provider<ActionView> provider6, Provider<Optional<String>> provider7, Provider<RouterInteractor<?>> provider8, Provider<ViewDetails> provider9, Provider<ViewManager> provider10) {
		this.sessionProvider = provider;
		this.cardProvider = provider2;
		this.walletProvider = provider3;
		this.storeProvider = provider4;
		this.keyProvider = provider5;
		this.ledgerProvider = provider6;
		this.labelProvider = provider7;
		this.messageProvider = provider8;
		this.eventProvider = provider9;
		this.channelProvider = provider10;
	}

	public static PresenterFactory create(Provider<ActivityExecutor> provider,
										  Provider<LifecycleSource> provider2,
										  Provider<BiometricAuthNodeBuilder> provider3,
										  Provider<AppLaunchNodeBuilder> provider4,
										  Provider<BiometricLoginPresenter> provider5,
										  Provider<ActionView> provider6,
										  Provider<Optional<String>> provider7,
										  Provider<RouterInteractor<?>> provider8,
										  Provider<ViewDetails> provider9,
										  Provider<ViewManager> provider10) {
		return new PresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
	}

	/**
	 * Lets other generated code build the router from values that are already resolved, without
	 * providers; the argument order must mirror the router constructor exactly.
	 */
	public static ExternalBiometricAuthenticationRouter newInstance(ActivityExecutor sessionExecutor,
																	LifecycleSource cardSource,
																	BiometricAuthNodeBuilder walletBuilder,
																	AppLaunchNodeBuilder storeBuilder,
																	BiometricLoginPresenter keyPresenter,
																	ActionView ledgerView,
																	Optional<String> labelOptional,
																	RouterInteractor<?> messageInteractor,
																	ViewDetails eventDetails,
																	ViewManager channelManager) {
		return new ExternalBiometricAuthenticationRouter(sessionExecutor, cardSource, walletBuilder, storeBuilder, keyPresenter, ledgerView, labelOptional, messageInteractor, eventDetails, channelManager);
	}

	@Override
	public ExternalBiometricAuthenticationRouter get() {
		// Each provider's get is called once per router, in field order, so an unscoped binding
		// yields a new dependency every time this factory is asked.
		return newInstance(sessionProvider.get(),
				cardProvider.get(),
				walletProvider.get(),
				storeProvider.get(),
				keyProvider.get(),
				ledgerProvider.get(),
				labelProvider.get(),
				messageProvider.get(),
				eventProvider.get(),
				channelProvider.get());
	}
}
