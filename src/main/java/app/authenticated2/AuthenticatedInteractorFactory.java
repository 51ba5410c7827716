/*
 * Produces AuthenticatedInteractorImpl objects for dagger from a CustomerProfileRepository
 * provider and a PluginRegistry provider. get() resolves both and delegates to newInstance, which
 * is the single place that calls the constructor.
 */
package app.authenticated2;

import app.factories.core3.CustomerProfileRepository;

import com.belleto.mobile.business.authentication.authenticated.AuthenticatedInteractorImpl;

import prilaren.PluginRegistry;

public final class AuthenticatedInteractorFactory implements dagger.internal.Factory<AuthenticatedInteractorImpl> {
    public final javax.inject.Provider<CustomerProfileRepository> customerProfileRepository;
    public final javax.inject.Provider<PluginRegistry> sessionManager;

    public AuthenticatedInteractorFactory(javax.inject.Provider<CustomerProfileRepository> customerProfileRepository, javax.inject.Provider<PluginRegistry> sessionManager) {
        this.customerProfileRepository = customerProfileRepository;
        this.sessionManager = sessionManager;
    }

    public static AuthenticatedInteractorFactory create(javax.inject.Provider<CustomerProfileRepository> customerProfileRepository, javax.inject.Provider<PluginRegistry> sessionManager) {
        return new AuthenticatedInteractorFactory(customerProfileRepository, sessionManager);
    }

    /**
     * Usable without the factory when both dependencies are already in hand. The PluginRegistry
     * goes in as the second constructor argument, under the name sessionManager.
     */
    public static AuthenticatedInteractorImpl newInstance(CustomerProfileRepository customerProfileRepository, PluginRegistry sessionManager) {
        return new AuthenticatedInteractorImpl(customerProfileRepository, sessionManager);
    }

    @Override
    public AuthenticatedInteractorImpl get() {
        // Both providers are resolved on every call, in field order, before construction.
        return newInstance(this.customerProfileRepository.get(), this.sessionManager.get());
    }

}
