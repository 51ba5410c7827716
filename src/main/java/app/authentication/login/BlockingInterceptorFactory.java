package app.authentication.login;

import app.di.login.LoginScreen;

import a40.d_2;
import f50.a_2;

/**
 * Builds a new BlockingInterceptor on every get(), taking the builder from the provider at that
 * moment.
 */
public final class BlockingInterceptorFactory implements d_2<LoginNodeBuilder> {
    public final a_2<LoginScreen.Builder> provider;

    public BlockingInterceptorFactory(a_2<LoginScreen.Builder> provider) {
        this.provider = provider;
    }

    public static BlockingInterceptorFactory create(a_2<LoginScreen.Builder> provider) {
        return new BlockingInterceptorFactory(provider);
    }

    /**
     * Lets callers build an instance directly from a builder, without going through a provider.
     */
    public static LoginNodeBuilder newInstance(LoginScreen.Builder builder) {
        return new LoginNodeBuilder(builder);
    }

    @Override
    public LoginNodeBuilder get() {
        return newInstance(this.provider.get());
    }
}
