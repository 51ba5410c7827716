package app.di.login;

import app.authentication.login.LoginMethodsResolver;

import com.belleto.mobile.business.authentication.login.LoginMethod;

import f50.a_2;

import java.util.List;

/**
 * Provider method for login methods.
 */
public final class LoginItemsFactory implements a40.d_2<List<LoginMethod>> {
    public final a_2<LoginMethodsResolver> sourceProvider;

    public LoginItemsFactory(a_2<LoginMethodsResolver> provider) {
        this.sourceProvider = provider;
    }

    public static LoginItemsFactory create(a_2<LoginMethodsResolver> provider) {
        return new LoginItemsFactory(provider);
    }

    public static List<LoginMethod> provideLoginItems(LoginMethodsResolver loginConfig) {
        return a40.h_2.d(LoginPresenters.getLoginMethods(loginConfig));
    }

    @Override
    public List<LoginMethod> get() {
        // Nothing is cached here: every get() resolves LoginConfig again and rebuilds the list
        // through LoginPresenters.getLoginMethods.
        return provideLoginItems(this.sourceProvider.get());
    }
}
