/*
 * Supplies ComponentProvider objects to Dagger. get() reads a Router.RouterBuilder from the stored
 * provider and passes it to newInstance, which wraps it in a new ComponentProvider.
 */
package app.feature;

import app.wiring2.Router;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigFactory implements Factory<ComponentProvider> {
    public final Provider<Router.RouterBuilder> provider;

    public ConfigFactory(Provider<Router.RouterBuilder> provider) {
        this.provider = provider;
    }

    public static ConfigFactory create(Provider<Router.RouterBuilder> provider) {
        return new ConfigFactory(provider);
    }

    public static ComponentProvider newInstance(Router.RouterBuilder builder) {
        return new ComponentProvider(builder);
    }

    @Override
    public ComponentProvider get() {
        // The builder is fetched when get() runs, not when the factory is built, so each call uses
        // whatever the provider returns at that moment.
        return newInstance(this.provider.get());
    }
}
