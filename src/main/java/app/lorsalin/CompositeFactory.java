/*
 * Supplies PinCalculatorPresenter instances for Dagger. On each get it pulls a LoginView and a
 * UserIdHolder from the two stored providers and passes them, in that order, to the presenter
 * constructor.
 */
package app.lorsalin;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.authentication.login.UserIdHolder;

import app.login.domain.LoginView;

public final class CompositeFactory implements Factory<PinCalculatorPresenter> {
	/**
	 * Despite its name, this field supplies the LoginView, which becomes the first constructor
	 * argument.
	 */
	public final Provider<LoginView> factoryProvider;
	/**
	 * Supplies the UserIdHolder, which becomes the second constructor argument.
	 */
	public final Provider<UserIdHolder> authRepositoryProvider;

	public CompositeFactory(Provider<LoginView> pinCalculatorViewImplProvider,
							Provider<UserIdHolder> pinCalculatorDataProvider) {
		this.factoryProvider = pinCalculatorViewImplProvider;
		this.authRepositoryProvider = pinCalculatorDataProvider;
	}

	public static CompositeFactory create(Provider<LoginView> pinCalculatorViewImplProvider,
												 Provider<UserIdHolder> pinCalculatorDataProvider) {
		return new CompositeFactory(pinCalculatorViewImplProvider, pinCalculatorDataProvider);
	}

	public static PinCalculatorPresenter newInstance(LoginView pinCalculatorViewImpl,
															UserIdHolder pinCalculatorData) {
		return new PinCalculatorPresenter(pinCalculatorViewImpl, pinCalculatorData);
	}

	@Override
	public PinCalculatorPresenter get() {
		return newInstance(factoryProvider.get(), authRepositoryProvider.get());
	}
}
