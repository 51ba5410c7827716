/*
 * Dagger factory for LoginUserRepository. It stores an AppPreferences provider, and on each get()
 * it resolves that provider and builds a new repository through newInstance(). A caller that
 * already holds an AppPreferences can also call newInstance() directly.
 */
package app.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.preferences3.AppPreferences;

public final class LoginInfoRepositoryFactory implements Factory<LoginUserRepository> {
    public final Provider<AppPreferences> sourceProvider;

    public LoginInfoRepositoryFactory(Provider<AppPreferences> sourceProviderSource) {
        sourceProvider = sourceProviderSource;
    }

    public static LoginInfoRepositoryFactory create(Provider<AppPreferences> sourceProviderSource) {
        return new LoginInfoRepositoryFactory(sourceProviderSource);
    }

    public static LoginUserRepository newInstance(AppPreferences sourceProvider) {
        return new LoginUserRepository(sourceProvider);
    }

    @Override
    public LoginUserRepository get() {
        return newInstance(sourceProvider.get());
    }
}
