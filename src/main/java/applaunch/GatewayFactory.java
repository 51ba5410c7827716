/*
 * Builds an AppLaunchNode for Dagger from four providers. Every get reads each provider anew and
 * passes the values to the node constructor in field order: executor, flag, router, view manager.
 */
package applaunch;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.device2.ActivityExecutor;

import app.router.RouterInteractor;

import app.common.ViewManager;

public final class GatewayFactory implements Factory<AppLaunchNode> {
	public final Provider<ActivityExecutor> provider;
	/**
	 * Supplies the boolean flag. get unboxes it with booleanValue, so a null from this provider
	 * makes get throw NullPointerException.
	 */
	public final Provider<Boolean> enabledProvider;
	public final Provider<RouterInteractor<?>> cacheProvider;
	public final Provider<ViewManager> contextProvider;

	public GatewayFactory(Provider<ActivityExecutor> provider,
						Provider<Boolean> enabledProvider,
						  Provider<RouterInteractor<?>> cacheProvider,
						  Provider<ViewManager> contextProvider) {
		this.provider = provider;
		this.enabledProvider = enabledProvider;
		this.cacheProvider = cacheProvider;
		this.contextProvider = contextProvider;
	}

	public static GatewayFactory create(Provider<ActivityExecutor> provider,
										Provider<Boolean> enabledProvider,
										Provider<RouterInteractor<?>> cacheProvider,
										Provider<ViewManager> contextProvider) {
		return new GatewayFactory(provider, enabledProvider, cacheProvider, contextProvider);
	}

	/**
	 * Takes the flag as a primitive, so callers that already hold plain values can build the node
	 * without going through providers.
	 */
	public static AppLaunchNode newInstance(ActivityExecutor provider,
											boolean enabledProvider,
											RouterInteractor<?> cacheProvider,
											ViewManager provider1) {
		return new AppLaunchNode(provider, enabledProvider, cacheProvider, provider1);
	}

	@Override
	public AppLaunchNode get() {
		return newInstance(provider.get(),
						   enabledProvider.get().booleanValue(),
						   cacheProvider.get(),
						   contextProvider.get());
	}
}
