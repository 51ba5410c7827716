/*
 * Creates AliasInvitationPresenter objects from a SuggestedPaymentsView. get pulls the view from
 * the stored provider each time and passes it as the presenter's only constructor argument.
 */
package obnevik;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.cydetix.SuggestedPaymentsView;

public final class RouterFactory implements Factory<AliasInvitationPresenter> {
	/**
	 * The only dependency. It is held as a provider rather than a view, so a view is fetched on
	 * each get call.
	 */
	public final Provider<SuggestedPaymentsView> providerProvider;

	public RouterFactory(Provider<SuggestedPaymentsView> providerProvider) {
		this.providerProvider = providerProvider;
	}

	public static RouterFactory create(Provider<SuggestedPaymentsView> providerProvider) {
		return new RouterFactory(providerProvider);
	}

	public static AliasInvitationPresenter newInstance(SuggestedPaymentsView providerProvider) {
		return new AliasInvitationPresenter(providerProvider);
	}

	@Override
	public AliasInvitationPresenter get() {
		return newInstance(providerProvider.get());
	}
}
