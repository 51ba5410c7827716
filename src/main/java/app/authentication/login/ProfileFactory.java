/*
 * Dagger factory that creates a new LoginPresenter around the LoginView from its single provider
 * on each get(); newInstance builds one from a view already at hand.
 */
package app.authentication.login;

import app.login.domain.LoginView;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileFactory implements Factory<LoginPresenter> {
    public final Provider<LoginView> provider;

    public ProfileFactory(Provider<LoginView> provider) {
        this.provider = provider;
    }

    public static ProfileFactory create(Provider<LoginView> provider) {
        return new ProfileFactory(provider);
    }

    public static LoginPresenter newInstance(LoginView view) {
        return new LoginPresenter(view);
    }

    @Override
    public LoginPresenter get() {
        return newInstance(this.provider.get());
    }
}
