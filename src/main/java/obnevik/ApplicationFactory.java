/*
 * Builds an AliasInvitationRouter from five providers: activity executor, Android Application,
 * router, view details and view manager. Each get reads every provider once, in that order, and
 * passes the values positionally to the router constructor, so every call yields a new router.
 */
package obnevik;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.device2.ActivityExecutor;

import app.router.RouterInteractor;

import app.common.ViewDetails;

import app.common.ViewManager;

public final class ApplicationFactory implements Factory<AliasInvitationRouter> {

	/**
	 * Despite its name, this field supplies the ActivityExecutor that is passed first to the
	 * router.
	 */
	public final Provider<ActivityExecutor> settingsProvider;
	public final Provider<Application> applicationProvider;
	public final Provider<RouterInteractor<?>> cacheProvider;
	/**
	 * Supplies the ViewDetails, passed fourth, between the router and the view manager.
	 */
	public final Provider<ViewDetails> storageProvider;
	public final Provider<ViewManager> contextProvider;

	public ApplicationFactory(Provider<ActivityExecutor> settingsProvider,
							  Provider<Application> applicationProvider,
							  Provider<RouterInteractor<?>> cacheProvider,
							  Provider<ViewDetails> storageProvider,
							  Provider<ViewManager> contextProvider) {
		this.settingsProvider = settingsProvider;
		this.applicationProvider = applicationProvider;
		this.cacheProvider = cacheProvider;
		this.storageProvider = storageProvider;
		this.contextProvider = contextProvider;
	}

	/**
	 * The last parameter, baseActivityProvider, is stored in the contextProvider field, which
	 * supplies the ViewManager.
	 */
	public static ApplicationFactory create(Provider<ActivityExecutor> settingsProvider,
														 Provider<Application> applicationProvider,
														 Provider<RouterInteractor<?>> cacheProvider,
														 Provider<ViewDetails> storageProvider,
														 Provider<ViewManager> baseActivityProvider) {
		return new ApplicationFactory(settingsProvider, applicationProvider, cacheProvider, storageProvider, baseActivityProvider);
	}

	/**
	 * Takes plain instances, not providers. The Application argument is the Android application
	 * object.
	 */
	public static AliasInvitationRouter newInstance(
			ActivityExecutor settingsProvider,
			Application applicationProvider,
			RouterInteractor<?> cacheProvider,
			ViewDetails storageProvider,
			ViewManager provider) {
		return new AliasInvitationRouter(settingsProvider, applicationProvider, cacheProvider, storageProvider, provider);
	}

	@Override
	public AliasInvitationRouter get() {
		return newInstance(
				settingsProvider.get(),
				applicationProvider.get(),
				cacheProvider.get(),
				storageProvider.get(),
				contextProvider.get());
	}
}
