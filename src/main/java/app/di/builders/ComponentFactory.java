package app.di.builders;

import dagger.internal.Factory;

import app.router2.RouterComponent;

import javax.inject.Provider;

/**
 * Every get() asks the provider for a RouterComponentFactory and returns a new NodeBuilder around
 * it; no instance is cached.
 */
public final class ComponentFactory implements Factory<NodeBuilder> {
    public final Provider<RouterComponent.RouterComponentFactory> provider;

    public ComponentFactory(Provider<RouterComponent.RouterComponentFactory> provider) {
        this.provider = provider;
    }

    public static ComponentFactory create(Provider<RouterComponent.RouterComponentFactory> provider) {
        return new ComponentFactory(provider);
    }

    public static NodeBuilder newInstance(RouterComponent.RouterComponentFactory factory) {
        return new NodeBuilder(factory);
    }

    @Override
    public NodeBuilder get() {
        return newInstance(provider.get());
    }
}
