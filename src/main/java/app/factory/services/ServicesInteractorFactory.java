/*
 * Constructs a ServicesInteractorImpl from two PluginRegistry values, each taken from its own
 * provider. get() resolves both on each call, and newInstance passes them by position.
 */
package app.factory.services;

import dagger.internal.Factory;

import com.belleto.mobile.business.services.ServicesInteractorImpl;

import javax.inject.Provider;

import prilaren.PluginRegistry;

public final class ServicesInteractorFactory implements Factory<ServicesInteractorImpl> {
    /**
     * Both fields have the type PluginRegistry, so swapping the arguments of create() or the
     * constructor still compiles. firstProvider always feeds the first constructor parameter and
     * secondProvider the second.
     */
    public final Provider<PluginRegistry> firstProvider;

    public final Provider<PluginRegistry> secondProvider;

    public ServicesInteractorFactory(Provider<PluginRegistry> provider,
            Provider<PluginRegistry> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    @Override
    public ServicesInteractorImpl get() {
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }

    public static ServicesInteractorFactory create(Provider<PluginRegistry> provider,
            Provider<PluginRegistry> provider2) {
        return new ServicesInteractorFactory(provider, provider2);
    }

    public static ServicesInteractorImpl newInstance(PluginRegistry pluginRegistry,
            PluginRegistry pluginRegistry2) {
        return new ServicesInteractorImpl(pluginRegistry, pluginRegistry2);
    }
}
