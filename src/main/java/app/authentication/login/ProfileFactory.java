package app.authentication.login;

import app.login.domain.LoginView;

import a40.d_2;
import f50.a_2;

/**
 * Produces LoginPresenter instances, a new one on each get(), using the view taken from the
 * provider.
 */
public final class ProfileFactory implements d_2<LoginPresenter> {
    public final a_2<LoginView> provider;

    public ProfileFactory(a_2<LoginView> provider) {
        this.provider = provider;
    }

    public static ProfileFactory create(a_2<LoginView> provider) {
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
