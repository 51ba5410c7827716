/*
 * Dagger factory that holds a ServicesComponentBuilder provider and, on each get(), reads it and
 * constructs a new ServicesComponentProvider around that builder via newInstance.
 */
package app.services;

import dagger.internal.Factory;

import app.di.providers2.ServicesComponent.ServicesComponentBuilder;

import javax.inject.Provider;

public final class HandlerFactory implements Factory<ServicesComponentProvider> {
    public final Provider<ServicesComponentBuilder> componentBuilderProvider;

    public HandlerFactory(Provider<ServicesComponentBuilder> provider) {
        componentBuilderProvider = provider;
    }

    public static HandlerFactory create(Provider<ServicesComponentBuilder> provider) {
        HandlerFactory factory = new HandlerFactory(provider);
        return factory;
    }

    public static ServicesComponentProvider newInstance(ServicesComponentBuilder servicesComponentBuilder) {
        ServicesComponentProvider instance = new ServicesComponentProvider(servicesComponentBuilder);
        return instance;
    }

    @Override
    public ServicesComponentProvider get() {
        // The builder provider is read on every call, not once at construction, so each result
        // wraps whatever builder the provider returns at that moment.
        return newInstance(componentBuilderProvider.get());
    }
}
