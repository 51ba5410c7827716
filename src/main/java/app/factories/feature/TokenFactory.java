/*
 * Dagger factory that creates a TokenControlPresenter around a CardsView; each get call pulls a
 * CardsView from the provider and passes it through newInstance, so this factory never reuses a
 * presenter.
 */
package app.factories.feature;

import dagger.internal.Factory;

import app.cards.googlepay.CardsView;

import javax.inject.Provider;

public final class TokenFactory implements Factory<TokenControlPresenter> {
	public final Provider<CardsView> provider;

	public TokenFactory(Provider<CardsView> provider) {
		this.provider = provider;
	}

	public static TokenFactory create(Provider<CardsView> provider) {
		return new TokenFactory(provider);
	}

	public static TokenControlPresenter newInstance(CardsView cardsView) {
		return new TokenControlPresenter(cardsView);
	}

	@Override
	public TokenControlPresenter get() {
		return newInstance(provider.get());
	}
}
