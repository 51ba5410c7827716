/*
 * Creates a NotAuthRestorePushServiceNode from a router and a view manager. Each get fetches both
 * from their providers and passes the router first, then the view manager.
 */
package notauth.restorepush;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.router.RouterInteractor;

import app.common.ViewManager;

public final class SessionFactory implements Factory<NotAuthRestorePushServiceNode> {

	public final Provider<RouterInteractor<?>> cacheProvider;
	public final Provider<ViewManager> contextProvider;

	public SessionFactory(Provider<RouterInteractor<?>> cacheProvider, Provider<ViewManager> contextProvider) {
		this.cacheProvider = cacheProvider;
		this.contextProvider = contextProvider;
	}

	public static SessionFactory create(Provider<RouterInteractor<?>> cacheProvider, Provider<ViewManager> contextProvider) {
		return new SessionFactory(cacheProvider, contextProvider);
	}

	/**
	 * Parameter names reuse the field names but take plain instances. This path bypasses providers
	 * for callers that already hold both values.
	 */
	public static NotAuthRestorePushServiceNode newInstance(RouterInteractor<?> cacheProvider,
															ViewManager contextProvider) {
		return new NotAuthRestorePushServiceNode(cacheProvider, contextProvider);
	}

	@Override
	public NotAuthRestorePushServiceNode get() {
		return newInstance(cacheProvider.get(), contextProvider.get());
	}
}
