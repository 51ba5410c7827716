package obnevik;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.cydetix.SuggestedPaymentsView;

/**
 * Creates an ObneVikPresenter whose only dependency is a SuggestedPaymentsView. The view
 * provider is queried again on every get call.
 */
public final class RouterFactory implements Factory<ObneVikPresenter> {
	public final Provider<SuggestedPaymentsView> providerProvider;

	public RouterFactory(Provider<SuggestedPaymentsView> providerProvider) {
		this.providerProvider = providerProvider;
	}

	public static RouterFactory create(Provider<SuggestedPaymentsView> providerProvider) {
		return new RouterFactory(providerProvider);
	}

	public static ObneVikPresenter newInstance(SuggestedPaymentsView providerProvider) {
		return new ObneVikPresenter(providerProvider);
	}

	@Override
	public ObneVikPresenter get() {
		return newInstance(providerProvider.get());
	}
}
