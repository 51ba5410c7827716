/*
 * Supplies VirtualAssistantPresenter instances built around a ContactRouter drawn from the
 * provider.
 */
package app.network;

import app.factories.contact.ContactRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientFactory implements Factory<VirtualAssistantPresenter> {
    public final Provider<ContactRouter> provider;

    public ClientFactory(Provider<ContactRouter> provider) {
        this.provider = provider;
    }

    public static ClientFactory create(Provider<ContactRouter> provider) {
        return new ClientFactory(provider);
    }

    /**
     * Lets callers that already hold a ContactRouter build the presenter directly. Get also goes
     * through here, so a constructor change only needs updating in this one place.
     */
    public static VirtualAssistantPresenter newInstance(ContactRouter router) {
        return new VirtualAssistantPresenter(router);
    }

    @Override
    public VirtualAssistantPresenter get() {
        return newInstance(this.provider.get());
    }
}
