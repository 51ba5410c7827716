/*
 * Dagger factory for TokenControlView2, which takes a confirmation dialog builder, a router
 * interactor, view details and a view manager. The four providers are stored in that order. Each
 * get call resolves every provider once, and newInstance passes the values straight to the view
 * constructor.
 */
package app.factories.feature;

import dagger.internal.Factory;

import app.common.ViewDetails;
import app.common.ViewManager;

import app.router.RouterInteractor;

import confirmation2.ConfirmationDialogBuilder;

import javax.inject.Provider;

public final class ComposerFactory implements Factory<TokenControlView2> {
	/**
	 * Match fields by type rather than name: accountProvider supplies the
	 * ConfirmationDialogBuilder and messageProvider the RouterInteractor.
	 */
	public final Provider<ConfirmationDialogBuilder> accountProvider;
	public final Provider<RouterInteractor<?>> messageProvider;
	public final Provider<ViewDetails> eventProvider;
	public final Provider<ViewManager> channelProvider;

	public ComposerFactory(Provider<ConfirmationDialogBuilder> provider, Provider<RouterInteractor<?>> provider2, Provider<ViewDetails> provider3, Provider<ViewManager> provider4) {
		this.accountProvider = provider;
		this.messageProvider = provider2;
		this.eventProvider = provider3;
		this.channelProvider = provider4;
	}

	public static ComposerFactory create(Provider<ConfirmationDialogBuilder> provider, Provider<RouterInteractor<?>> provider2, Provider<ViewDetails> provider3, Provider<ViewManager> provider4) {
		return new ComposerFactory(provider, provider2, provider3, provider4);
	}

	public static TokenControlView2 newInstance(ConfirmationDialogBuilder builder, RouterInteractor<?> routerInteractor, ViewDetails details, ViewManager manager) {
		return new TokenControlView2(builder, routerInteractor, details, manager);
	}

	@Override
	public TokenControlView2 get() {
		return newInstance(accountProvider.get(), messageProvider.get(), eventProvider.get(), channelProvider.get());
	}
}
