/*
 * Supplies the list of available login methods. get resolves a LoginMethodsResolver and passes it
 * to LoginPresenters.getLoginMethods, which is the same list the presenter map and view set
 * factories receive.
 */
package app.di.login;

import app.authentication.login.LoginMethodsResolver;

import com.belleto.mobile.business.authentication.login.LoginMethod;

import javax.inject.Provider;

import java.util.List;

/**
 * Provider method for login methods.
 */
public final class LoginItemsFactory implements dagger.internal.Factory<List<LoginMethod>> {
    public final Provider<LoginMethodsResolver> sourceProvider;

    public LoginItemsFactory(Provider<LoginMethodsResolver> provider) {
        this.sourceProvider = provider;
    }

    public static LoginItemsFactory create(Provider<LoginMethodsResolver> provider) {
        return new LoginItemsFactory(provider);
    }

    public static List<LoginMethod> provideLoginItems(LoginMethodsResolver loginConfig) {
        // A null list is rejected with NullPointerException, so consumers can iterate the result
        // without a null check.
        return dagger.internal.Preconditions.checkNotNullFromProvides(LoginPresenters.getLoginMethods(loginConfig));
    }

    @Override
    public List<LoginMethod> get() {
        // The list is recomputed on each call rather than cached.
        return provideLoginItems(this.sourceProvider.get());
    }
}
