package app.di.builders;

import dagger.internal.Factory;

import app.router2.RouterComponent;

import javax.inject.Provider;

/**
 * Every get() asks the provider for a RouterComponentFactory and returns a new PollingLoginComponent around
 * it; no instance is cached.
 */
public final class ComponentFactory implements Factory<PollingLoginComponent> {
    public final Provider<RouterComponent.RouterComponentFactory> provider;

    public ComponentFactory(Provider<RouterComponent.RouterComponentFactory> provider) {
        this.provider = provider;
    }

    public static ComponentFactory create(Provider<RouterComponent.RouterComponentFactory> provider) {
        return new ComponentFactory(provider);
    }

    public static PollingLoginComponent newInstance(RouterComponent.RouterComponentFactory factory) {
        return new PollingLoginComponent(factory);
    }

    @Override
    public PollingLoginComponent get() {
        return newInstance(provider.get());
    }
}
