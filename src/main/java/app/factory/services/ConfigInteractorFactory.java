/*
 * Constructs a ServicePathMapper from a ServicesRepository and a SelectedCustomer. get() resolves
 * both providers on each call, and newInstance passes them to the constructor in that order, so
 * every call creates a new mapper.
 */
package app.factory.services;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.factories.core3.SelectedCustomer;

public final class ConfigInteractorFactory implements Factory<ServicePathMapper> {
    /**
     * Yields the ServicesRepository, the first constructor argument; repositoryProvider yields the
     * SelectedCustomer, the second.
     */
    public final Provider<ServicesRepository> configProvider;

    public final Provider<SelectedCustomer> repositoryProvider;

    public ConfigInteractorFactory(Provider<ServicesRepository> provider,
            Provider<SelectedCustomer> provider2) {
        this.configProvider = provider;
        this.repositoryProvider = provider2;
    }

    @Override
    public ServicePathMapper get() {
        return newInstance(this.configProvider.get(), this.repositoryProvider.get());
    }

    public static ConfigInteractorFactory create(Provider<ServicesRepository> provider,
            Provider<SelectedCustomer> provider2) {
        return new ConfigInteractorFactory(provider, provider2);
    }

    public static ServicePathMapper newInstance(ServicesRepository servicesRepository,
            SelectedCustomer selectedCustomer) {
        return new ServicePathMapper(servicesRepository, selectedCustomer);
    }
}
