package app.lorsalin;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.authentication.login.UserIdHolder;

import app.login.domain.LoginView;

/**
 * Builds a LorsaLinPresenter from a LoginView and a UserIdHolder. Each get call creates a new
 * presenter, and nothing is cached here.
 */
public final class CompositeFactory implements Factory<LorsaLinPresenter> {
	public final Provider<LoginView> factoryProvider;
	public final Provider<UserIdHolder> authRepositoryProvider;

	public CompositeFactory(Provider<LoginView> lorsaLinViewImplProvider,
							Provider<UserIdHolder> lorsaLinDataProvider) {
		this.factoryProvider = lorsaLinViewImplProvider;
		this.authRepositoryProvider = lorsaLinDataProvider;
	}

	public static CompositeFactory create(Provider<LoginView> lorsaLinViewImplProvider,
												 Provider<UserIdHolder> lorsaLinDataProvider) {
		return new CompositeFactory(lorsaLinViewImplProvider, lorsaLinDataProvider);
	}

	public static LorsaLinPresenter newInstance(LoginView lorsaLinViewImpl,
															UserIdHolder lorsaLinData) {
		return new LorsaLinPresenter(lorsaLinViewImpl, lorsaLinData);
	}

	@Override
	public LorsaLinPresenter get() {
		// Java evaluates arguments left to right, so the view provider is always queried before
		// the holder provider.
		return newInstance(factoryProvider.get(), authRepositoryProvider.get());
	}
}
