package app.authenticated2;

import app.factories.core3.CustomerProfileRepository;

import com.belleto.mobile.business.authentication.authenticated.AuthenticatedInteractorImpl;

import prilaren.PluginRegistry;

public final class AuthenticatedInteractorFactory implements a40.d_2<AuthenticatedInteractorImpl> {
    public final f50.a_2<CustomerProfileRepository> customerProfileRepository;
    public final f50.a_2<PluginRegistry> sessionManager;

    /**
     * sessionManager is typed PluginRegistry. It is passed to AuthenticatedInteractorImpl as the
     * second constructor argument.
     */
    public AuthenticatedInteractorFactory(f50.a_2<CustomerProfileRepository> customerProfileRepository, f50.a_2<PluginRegistry> sessionManager) {
        this.customerProfileRepository = customerProfileRepository;
        this.sessionManager = sessionManager;
    }

    public static AuthenticatedInteractorFactory create(f50.a_2<CustomerProfileRepository> customerProfileRepository, f50.a_2<PluginRegistry> sessionManager) {
        return new AuthenticatedInteractorFactory(customerProfileRepository, sessionManager);
    }

    public static AuthenticatedInteractorImpl newInstance(CustomerProfileRepository customerProfileRepository, PluginRegistry sessionManager) {
        return new AuthenticatedInteractorImpl(customerProfileRepository, sessionManager);
    }

    @Override
    public AuthenticatedInteractorImpl get() {
        // customerProfileRepository is fetched before sessionManager. Each call constructs a new
        // AuthenticatedInteractorImpl and keeps no reference to it.
        return newInstance(this.customerProfileRepository.get(), this.sessionManager.get());
    }

}
