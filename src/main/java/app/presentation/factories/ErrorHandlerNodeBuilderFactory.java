package app.presentation.factories;

import a40.d_2;
import app.auth.AuthenticationComponent;
import f50.a_2;

/**
 * Each get() asks the provider for a builder and wraps it in a new node builder. Nothing is cached
 * here.
 */
public final class ErrorHandlerNodeBuilderFactory implements d_2<ErrorHandlerNodeBuilder> {
    public final a_2<AuthenticationComponent.Builder> provider;

    public ErrorHandlerNodeBuilderFactory(a_2<AuthenticationComponent.Builder> provider) {
        this.provider = provider;
    }

    public static ErrorHandlerNodeBuilderFactory create(a_2<AuthenticationComponent.Builder> provider) {
        return new ErrorHandlerNodeBuilderFactory(provider);
    }

    /**
     * Lets callers build one without going through a provider.
     */
    public static ErrorHandlerNodeBuilder newInstance(AuthenticationComponent.Builder builder) {
        return new ErrorHandlerNodeBuilder(builder);
    }

    @Override
    public ErrorHandlerNodeBuilder get() {
        return newInstance(this.provider.get());
    }
}
