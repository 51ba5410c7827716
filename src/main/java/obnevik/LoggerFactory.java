package obnevik;

import dagger.internal.Factory;

import javax.inject.Provider;

import b40.o_2;

import g50.r_2;

/**
 * Builds an ObneVikView from a single o_2<r_2> value. Each get asks the provider again and
 * returns a new view.
 */
public final class LoggerFactory implements Factory<ObneVikView> {
	public final Provider<o_2<r_2>> backPressedProvider;

	public LoggerFactory(Provider<o_2<r_2>> backPressedProvider) {
		this.backPressedProvider = backPressedProvider;
	}

	public static LoggerFactory create(Provider<o_2<r_2>> backPressedProvider) {
		return new LoggerFactory(backPressedProvider);
	}

	public static ObneVikView newInstance(o_2<r_2> backPressed) {
		return new ObneVikView(backPressed);
	}

	@Override
	public ObneVikView get() {
		return newInstance(backPressedProvider.get());
	}
}
