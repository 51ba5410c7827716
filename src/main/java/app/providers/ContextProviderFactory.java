package app.providers;

import a40.d_2;

import app.feature.plugins.PluginsComponent.ComponentFactory;

/**
 * Each get() builds a new Card from the component factory the provider returns at that moment. No
 * Card is kept between calls.
 */
public final class ContextProviderFactory implements d_2<Card> {
    public final f50.a_2<ComponentFactory> provider;

    public ContextProviderFactory(f50.a_2<ComponentFactory> provider) {
        this.provider = provider;
    }

    public static ContextProviderFactory create(f50.a_2<ComponentFactory> provider) {
        return new ContextProviderFactory(provider);
    }

    @Override
    public Card get() {
        return newInstance(this.provider.get());
    }

    public static Card newInstance(ComponentFactory componentFactory) {
        return new Card(componentFactory);
    }
}
