/*
 * Creates an ErrorHandlerNodeBuilder around an AuthenticationComponent.Builder. The builder comes
 * from the Provider recorded by create or the constructor and is fetched only inside get, once per
 * call. newInstance takes an already resolved builder for direct construction.
 */
package app.presentation.factories;

import dagger.internal.Factory;
import app.auth.AuthenticationComponent;
import javax.inject.Provider;

public final class ErrorHandlerNodeBuilderFactory implements Factory<ErrorHandlerNodeBuilder> {
    public final Provider<AuthenticationComponent.Builder> provider;

    public ErrorHandlerNodeBuilderFactory(Provider<AuthenticationComponent.Builder> provider) {
        this.provider = provider;
    }

    public static ErrorHandlerNodeBuilderFactory create(Provider<AuthenticationComponent.Builder> provider) {
        return new ErrorHandlerNodeBuilderFactory(provider);
    }

    public static ErrorHandlerNodeBuilder newInstance(AuthenticationComponent.Builder builder) {
        return new ErrorHandlerNodeBuilder(builder);
    }

    @Override
    public ErrorHandlerNodeBuilder get() {
        return newInstance(this.provider.get());
    }
}
