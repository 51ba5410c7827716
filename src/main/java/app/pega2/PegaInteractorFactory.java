/*
 * Wires PegaInteractorImpl to eight collaborators: a PegaRepository, StringPreferences, a
 * LanguageRepository, a CustomerProfileRepository, a FeatureRepository, a StreamProvider of
 * o_2<Optional<String>>, a SelectedCustomer and a PluginHost. The factory holds one provider per
 * collaborator and resolves nothing until get(). get() reads all eight in constructor order and
 * passes them to newInstance, which calls the interactor's constructor. Each get() therefore
 * builds a separate interactor, and any sharing between interactors comes from the providers
 * rather than from this class.
 */
package app.pega2;

import dagger.internal.Factory;

import app.factories.core3.CustomerProfileRepository;
import app.factories.core3.SelectedCustomer;

import app.feature3.FeatureRepository;

import app.flow.StringPreferences;

import app.locale.LanguageRepository;

import app.router.StreamProvider;

import b40.o_2;

import com.belleto.mobile.business.pega.PegaInteractorImpl;

import functional.util.Optional;

import prilaren.PluginHost;

public final class PegaInteractorFactory implements Factory<PegaInteractorImpl> {
    /**
     * Field order matches constructor order: this provider feeds the first argument, and
     * hostProvider feeds the eighth.
     */
    public final javax.inject.Provider<PegaRepository> repositoryProvider;
    public final javax.inject.Provider<StringPreferences> bankProvider;
    public final javax.inject.Provider<LanguageRepository> configProvider;
    public final javax.inject.Provider<CustomerProfileRepository> mapperProvider;
    public final javax.inject.Provider<FeatureRepository> contextProvider;
    /**
     * The one provider with a nested generic type; its value, a StreamProvider over o_2 wrapping
     * an Optional String, is passed as the sixth argument.
     */
    public final javax.inject.Provider<StreamProvider<o_2<Optional<String>>>> cacheProvider;
    public final javax.inject.Provider<SelectedCustomer> sessionProvider;
    public final javax.inject.Provider<PluginHost> hostProvider;

    public PegaInteractorFactory(javax.inject.Provider<PegaRepository> repositoryProvider,
                                 javax.inject.Provider<StringPreferences> bankProvider,
                                 javax.inject.Provider<LanguageRepository> configProvider,
                                 javax.inject.Provider<CustomerProfileRepository> mapperProvider,
                                 javax.inject.Provider<FeatureRepository> contextProvider,
                                 javax.inject.Provider<StreamProvider<o_2<Optional<String>>>> cacheProvider,
                                 javax.inject.Provider<SelectedCustomer> sessionProvider,
                                 javax.inject.Provider<PluginHost> hostProvider) {
        this.repositoryProvider = repositoryProvider;
        this.bankProvider = bankProvider;
        this.configProvider = configProvider;
        this.mapperProvider = mapperProvider;
        this.contextProvider = contextProvider;
        this.cacheProvider = cacheProvider;
        this.sessionProvider = sessionProvider;
        this.hostProvider = hostProvider;
    }

    public static PegaInteractorFactory create(javax.inject.Provider<PegaRepository> repositoryProvider,
                                               javax.inject.Provider<StringPreferences> bankProvider,
                                               javax.inject.Provider<LanguageRepository> configProvider,
                                               javax.inject.Provider<CustomerProfileRepository> mapperProvider,
                                               javax.inject.Provider<FeatureRepository> contextProvider,
                                               javax.inject.Provider<StreamProvider<o_2<Optional<String>>>> cacheProvider,
                                               javax.inject.Provider<SelectedCustomer> sessionProvider,
                                               javax.inject.Provider<PluginHost> hostProvider) {
        return new PegaInteractorFactory(repositoryProvider, bankProvider, configProvider, mapperProvider,
                contextProvider, cacheProvider, sessionProvider, hostProvider);
    }

    /**
     * Builds the interactor from ready values without any providers, taking them in the same order
     * get() reads them. Because all eight parameter types differ, a misordered call here fails to
     * compile.
     */
    public static PegaInteractorImpl newInstance(PegaRepository repository, StringPreferences bank,
                                                 LanguageRepository config, CustomerProfileRepository mapper,
                                                 FeatureRepository context,
                                                 StreamProvider<o_2<Optional<String>>> cache,
                                                 SelectedCustomer session, PluginHost host) {
        return new PegaInteractorImpl(repository, bank, config, mapper, context, cache, session, host);
    }

    @Override
    public PegaInteractorImpl get() {
        // All eight providers are read left to right before the constructor runs. If any one
        // throws, the later ones are never asked and no interactor is made.
        return newInstance(repositoryProvider.get(), bankProvider.get(), configProvider.get(),
                mapperProvider.get(), contextProvider.get(), cacheProvider.get(), sessionProvider.get(),
                hostProvider.get());
    }
}
