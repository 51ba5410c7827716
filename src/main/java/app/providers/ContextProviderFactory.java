/*
 * Creates Card objects, each built from a ComponentFactory that get() takes from the single stored
 * provider. newInstance is the static constructor call and can also be used without the provider.
 */
package app.providers;

import dagger.internal.Factory;

import app.feature.plugins.PluginsComponent.ComponentFactory;

public final class ContextProviderFactory implements Factory<Card> {
    public final javax.inject.Provider<ComponentFactory> provider;

    public ContextProviderFactory(javax.inject.Provider<ComponentFactory> provider) {
        this.provider = provider;
    }

    public static ContextProviderFactory create(javax.inject.Provider<ComponentFactory> provider) {
        return new ContextProviderFactory(provider);
    }

    @Override
    public Card get() {
        // Returns a new Card on every call.
        return newInstance(this.provider.get());
    }

    public static Card newInstance(ComponentFactory componentFactory) {
        return new Card(componentFactory);
    }
}
