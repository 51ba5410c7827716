/*
 * Dagger factory that assembles a WidgetRootInteractorImpl from a language repository, a widget
 * repository, a session state store and a stream provider of widget-state Observables. get
 * resolves all four providers on every call and passes them to newInstance. newInstance calls the
 * constructor directly, so each call yields a new interactor.
 */
package app.widget5;

import io.reactivex.Observable;

import factory.session.SessionStateStore;

import com.belleto.mobile.business.widget.root.WidgetRootInteractorImpl;
import com.belleto.mobile.business.widget.root.WidgetState;

import app.locale.LanguageRepository;
import app.router.StreamProvider;
import app.widget4.WidgetRepository;

import javax.inject.Provider;

public final class WidgetRootInteractorFactory implements dagger.internal.Factory<WidgetRootInteractorImpl> {
    /**
     * The field names do not match the types they supply. accountProvider gives the
     * LanguageRepository, serviceProvider the WidgetRepository, interactorProvider the
     * SessionStateStore, and listenerProvider the StreamProvider.
     */
    public final Provider<LanguageRepository> accountProvider;

    public final Provider<WidgetRepository> serviceProvider;

    public final Provider<SessionStateStore> interactorProvider;

    public final Provider<StreamProvider<Observable<WidgetState>>> listenerProvider;

    public WidgetRootInteractorFactory(Provider<LanguageRepository> accountProvider,
                                       Provider<WidgetRepository> serviceProvider,
                                       Provider<SessionStateStore> interactorProvider,
                                       Provider<StreamProvider<Observable<WidgetState>>> listenerProvider) {
        this.accountProvider = accountProvider;
        this.serviceProvider = serviceProvider;
        this.interactorProvider = interactorProvider;
        this.listenerProvider = listenerProvider;
    }

    public static WidgetRootInteractorFactory create(Provider<LanguageRepository> accountProvider, Provider<WidgetRepository> serviceProvider, Provider<SessionStateStore> interactorProvider, Provider<StreamProvider<Observable<WidgetState>>> listenerProvider) {
        return new WidgetRootInteractorFactory(accountProvider, serviceProvider, interactorProvider, listenerProvider);
    }

    public static WidgetRootInteractorImpl newInstance(LanguageRepository accountProvider, WidgetRepository serviceProvider, SessionStateStore interactorProvider, StreamProvider<Observable<WidgetState>> listenerProvider) {
        // Arguments must stay in the constructor's parameter order: language repository, widget
        // repository, session store, then stream provider.
        return new WidgetRootInteractorImpl(accountProvider, serviceProvider, interactorProvider, listenerProvider);
    }

    @Override
    public WidgetRootInteractorImpl get() {
        return newInstance(accountProvider.get(), serviceProvider.get(), interactorProvider.get(), listenerProvider.get());
    }
}
