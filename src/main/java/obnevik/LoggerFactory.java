package obnevik;

import dagger.internal.Factory;

import javax.inject.Provider;

import b40.o_2;

import kotlin.Unit;

/**
 * Builds an AliasInvitationView from a single o_2<Unit> value. Each get asks the provider again and
 * returns a new view.
 */
public final class LoggerFactory implements Factory<AliasInvitationView> {
	public final Provider<o_2<Unit>> backPressedProvider;

	public LoggerFactory(Provider<o_2<Unit>> backPressedProvider) {
		this.backPressedProvider = backPressedProvider;
	}

	public static LoggerFactory create(Provider<o_2<Unit>> backPressedProvider) {
		return new LoggerFactory(backPressedProvider);
	}

	public static AliasInvitationView newInstance(o_2<Unit> backPressed) {
		return new AliasInvitationView(backPressed);
	}

	@Override
	public AliasInvitationView get() {
		return newInstance(backPressedProvider.get());
	}
}
