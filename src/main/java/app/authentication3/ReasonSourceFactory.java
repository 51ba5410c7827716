/*
 * Yields AuthenticationNodeBuilder instances. get() takes a RetrofitComponent.Builder from the
 * stored provider, and of() passes it into the node builder's constructor.
 */
package app.authentication3;

import dagger.internal.Factory;
import app.factory.network.RetrofitComponent;
import javax.inject.Provider;

public final class ReasonSourceFactory implements Factory<AuthenticationNodeBuilder> {
    public final Provider<RetrofitComponent.Builder> provider;

    public ReasonSourceFactory(Provider<RetrofitComponent.Builder> provider) {
        this.provider = provider;
    }

    public static ReasonSourceFactory create(Provider<RetrofitComponent.Builder> provider) {
        return new ReasonSourceFactory(provider);
    }

    public static AuthenticationNodeBuilder of(RetrofitComponent.Builder retrofitComponentBuilder) {
        return new AuthenticationNodeBuilder(retrofitComponentBuilder);
    }

    @Override
    public AuthenticationNodeBuilder get() {
        // The lookup is fresh on every call. Whether two node builders share one
        // RetrofitComponent.Builder depends on how the provider is bound.
        return of(this.provider.get());
    }
}
