/*
 * Creates BiometricAuthPromptNode objects for Dagger from four injected providers: the node
 * builder, the login presenter, the router and the view manager. get reads all four in declaration
 * order and passes them positionally to the node constructor, so each call makes a new node.
 */
package auth.prompt;

import dagger.internal.Factory;

import javax.inject.Provider;

import biometric.authentication.BiometricLoginPresenter;

import app.biometric6.BiometricAuthNodeBuilder;

import app.router.RouterInteractor;

import app.common.ViewManager;

/**
 * Produces a BiometricAuthPromptNode. Fields are matched by type, not by name: storeProvider supplies
 * the BiometricAuthNodeBuilder, priceProvider the BiometricLoginPresenter, cacheProvider the
 * router and contextProvider the ViewManager.
 */
public final class CartServiceFactory implements Factory<BiometricAuthPromptNode> {

	public final Provider<BiometricAuthNodeBuilder> storeProvider;
	public final Provider<BiometricLoginPresenter> priceProvider;
	public final Provider<RouterInteractor<?>> cacheProvider;
	public final Provider<ViewManager> contextProvider;

	public CartServiceFactory(Provider<BiometricAuthNodeBuilder> storeProvider,
							  Provider<BiometricLoginPresenter> priceProvider,
							  Provider<RouterInteractor<?>> cacheProvider,
							  Provider<ViewManager> contextProvider) {
		this.storeProvider = storeProvider;
		this.priceProvider = priceProvider;
		this.cacheProvider = cacheProvider;
		this.contextProvider = contextProvider;
	}

	public static CartServiceFactory create(Provider<BiometricAuthNodeBuilder> storeProvider,
											Provider<BiometricLoginPresenter> priceProvider,
											Provider<RouterInteractor<?>> cacheProvider,
											Provider<ViewManager> contextProvider) {
		return new CartServiceFactory(storeProvider, priceProvider, cacheProvider, contextProvider);
	}

	/**
	 * Parameters are positional and named after the fields. The fourth, ViewManager, is called
	 * provider but takes a plain instance, not a Provider.
	 */
	public static BiometricAuthPromptNode newInstance(
			BiometricAuthNodeBuilder storeProvider,
			BiometricLoginPresenter priceProvider,
			RouterInteractor<?> cacheProvider,
			ViewManager provider) {
		return new BiometricAuthPromptNode(storeProvider, priceProvider, cacheProvider, provider);
	}

	@Override
	public BiometricAuthPromptNode get() {
		// Each call asks every provider again, so whether the node's dependencies are shared
		// between calls is decided by those providers, not here.
		return newInstance(
				storeProvider.get(),
				priceProvider.get(),
				cacheProvider.get(),
				contextProvider.get());
	}
}
