package app.services;

import a40.d_2;

import app.di.providers2.ServicesComponent.ServicesComponentBuilder;

import f50.a_2;

/**
 * Supplies a ServicesComponentProvider from a ServicesComponentBuilder provider. The builder is
 * not read when the factory is created.
 */
public final class HandlerFactory implements d_2<ServicesComponentProvider> {
    public final a_2<ServicesComponentBuilder> componentBuilderProvider;

    public HandlerFactory(a_2<ServicesComponentBuilder> provider) {
        componentBuilderProvider = provider;
    }

    public static HandlerFactory create(a_2<ServicesComponentBuilder> provider) {
        HandlerFactory factory = new HandlerFactory(provider);
        return factory;
    }

    public static ServicesComponentProvider newInstance(ServicesComponentBuilder servicesComponentBuilder) {
        ServicesComponentProvider instance = new ServicesComponentProvider(servicesComponentBuilder);
        return instance;
    }

    /**
     * Each call makes a new ServicesComponentProvider and fetches the builder again. Nothing is
     * cached between calls.
     */
    @Override
    public ServicesComponentProvider get() {
        return newInstance(componentBuilderProvider.get());
    }
}
