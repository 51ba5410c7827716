/*
 * Supplies NotAuthenticatedContactInteractorImpl instances to Dagger. create wraps six providers
 * into a factory, and each get call resolves all six and routes them through newInstance into the
 * interactor's constructor in field order. Every provider has a distinct type, so reordering
 * arguments here fails to compile instead of wiring the wrong value silently.
 */
package app.contact2;

import dagger.internal.Factory;

import app.di.expenses.BankContacts;
import app.device3.DeviceRepository;
import app.locale.CountryEndpointDelegate;
import app.login.domain.LoginCredentialsRepository;
import app.router.ResultMapper;
import app.router.StreamProvider;
import app.scope.SignInAction;
import app.scope.SignInView;

import io.reactivex.Observable;

import com.belleto.mobile.business.contact.notauth.NotAuthenticatedContactInteractorImpl;

import javax.inject.Provider;

import kotlin.Pair;
import kotlin.Unit;

import prilaren.PluginRegistry;

public final class NotAuthenticatedContactInteractorFactory implements Factory<NotAuthenticatedContactInteractorImpl> {
    /**
     * Field names do not follow the provider types: this one holds the PluginRegistry and
     * phoneFormatter holds the CountryEndpointDelegate. The constructor binds them by position, so
     * field, parameter and argument order must stay aligned.
     */
    public final Provider<PluginRegistry> contactsService;
    public final Provider<StreamProvider<Observable<BankContacts>>> contactsProvider;
    /**
     * Supplies a mapper whose input is a Kotlin Pair of SignInAction and SignInView and whose
     * output is Unit, so its result carries no value.
     */
    public final Provider<ResultMapper<Pair<SignInAction, SignInView>, Unit>> validationRules;
    public final Provider<CountryEndpointDelegate> phoneFormatter;
    public final Provider<DeviceRepository> sessionStore;
    public final Provider<LoginCredentialsRepository> identityProvider;

    public NotAuthenticatedContactInteractorFactory(Provider<PluginRegistry> provider, Provider<StreamProvider<Observable<BankContacts>>> provider2, Provider<ResultMapper<Pair<SignInAction, SignInView>, Unit>> provider3, Provider<CountryEndpointDelegate> provider4, Provider<DeviceRepository> provider5, Provider<LoginCredentialsRepository> provider6) {
        this.contactsService = provider;
        this.contactsProvider = provider2;
        this.validationRules = provider3;
        this.phoneFormatter = provider4;
        this.sessionStore = provider5;
        this.identityProvider = provider6;
    }

    @Override
    public NotAuthenticatedContactInteractorImpl get() {
        // Resolves the six providers left to right in field order and then builds one interactor;
        // nothing is cached, so repeated calls produce separate interactor objects.
        return newInstance(this.contactsService.get(), this.contactsProvider.get(), this.validationRules.get(), this.phoneFormatter.get(), this.sessionStore.get(), this.identityProvider.get());
    }

    public static NotAuthenticatedContactInteractorFactory create(Provider<PluginRegistry> provider, Provider<StreamProvider<Observable<BankContacts>>> provider2, Provider<ResultMapper<Pair<SignInAction, SignInView>, Unit>> provider3, Provider<CountryEndpointDelegate> provider4, Provider<DeviceRepository> provider5, Provider<LoginCredentialsRepository> provider6) {
        return new NotAuthenticatedContactInteractorFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Static path for callers that already hold the dependencies. It does no checks and passes
     * each argument to the constructor in the order received.
     */
    public static NotAuthenticatedContactInteractorImpl newInstance(PluginRegistry pluginRegistry, StreamProvider<Observable<BankContacts>> streamProvider, ResultMapper<Pair<SignInAction, SignInView>, Unit> resultMapper, CountryEndpointDelegate countryEndpointDelegate, DeviceRepository deviceRepository, LoginCredentialsRepository loginCredentialsRepository) {
        return new NotAuthenticatedContactInteractorImpl(pluginRegistry, streamProvider, resultMapper, countryEndpointDelegate, deviceRepository, loginCredentialsRepository);
    }
}
