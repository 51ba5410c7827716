/*
 * Dagger factory that builds a new LoginNodeBuilder around a LoginScreen.Builder, resolving the
 * provider once on each get().
 */
package app.authentication.login;

import app.di.login.LoginScreen;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BlockingInterceptorFactory implements Factory<LoginNodeBuilder> {
    public final Provider<LoginScreen.Builder> provider;

    public BlockingInterceptorFactory(Provider<LoginScreen.Builder> provider) {
        this.provider = provider;
    }

    public static BlockingInterceptorFactory create(Provider<LoginScreen.Builder> provider) {
        return new BlockingInterceptorFactory(provider);
    }

    /**
     * Builds directly from a builder already in hand; get() delegates here, so both paths
     * construct the same way.
     */
    public static LoginNodeBuilder newInstance(LoginScreen.Builder builder) {
        return new LoginNodeBuilder(builder);
    }

    @Override
    public LoginNodeBuilder get() {
        return newInstance(this.provider.get());
    }
}
