package app.pega2;

import a40.d_2;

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

/**
 * Assembles PegaInteractorImpl from eight sources. Every get() call reads each source once and
 * constructs a new interactor, and this class keeps no built value between calls.
 */
public final class PegaInteractorFactory implements d_2<PegaInteractorImpl> {
    public final f50.a_2<PegaRepository> repositoryProvider;
    /**
     * Names differ from the held types: bank holds StringPreferences, config holds
     * LanguageRepository, mapper holds CustomerProfileRepository, context holds FeatureRepository,
     * cache holds a StreamProvider, and session holds SelectedCustomer.
     */
    public final f50.a_2<StringPreferences> bankProvider;
    public final f50.a_2<LanguageRepository> configProvider;
    public final f50.a_2<CustomerProfileRepository> mapperProvider;
    public final f50.a_2<FeatureRepository> contextProvider;
    public final f50.a_2<StreamProvider<o_2<Optional<String>>>> cacheProvider;
    public final f50.a_2<SelectedCustomer> sessionProvider;
    public final f50.a_2<PluginHost> hostProvider;

    public PegaInteractorFactory(f50.a_2<PegaRepository> repositoryProvider,
                                 f50.a_2<StringPreferences> bankProvider,
                                 f50.a_2<LanguageRepository> configProvider,
                                 f50.a_2<CustomerProfileRepository> mapperProvider,
                                 f50.a_2<FeatureRepository> contextProvider,
                                 f50.a_2<StreamProvider<o_2<Optional<String>>>> cacheProvider,
                                 f50.a_2<SelectedCustomer> sessionProvider,
                                 f50.a_2<PluginHost> hostProvider) {
        this.repositoryProvider = repositoryProvider;
        this.bankProvider = bankProvider;
        this.configProvider = configProvider;
        this.mapperProvider = mapperProvider;
        this.contextProvider = contextProvider;
        this.cacheProvider = cacheProvider;
        this.sessionProvider = sessionProvider;
        this.hostProvider = hostProvider;
    }

    public static PegaInteractorFactory create(f50.a_2<PegaRepository> repositoryProvider,
                                               f50.a_2<StringPreferences> bankProvider,
                                               f50.a_2<LanguageRepository> configProvider,
                                               f50.a_2<CustomerProfileRepository> mapperProvider,
                                               f50.a_2<FeatureRepository> contextProvider,
                                               f50.a_2<StreamProvider<o_2<Optional<String>>>> cacheProvider,
                                               f50.a_2<SelectedCustomer> sessionProvider,
                                               f50.a_2<PluginHost> hostProvider) {
        return new PegaInteractorFactory(repositoryProvider, bankProvider, configProvider, mapperProvider,
                contextProvider, cacheProvider, sessionProvider, hostProvider);
    }

    public static PegaInteractorImpl newInstance(PegaRepository repository, StringPreferences bank,
                                                 LanguageRepository config, CustomerProfileRepository mapper,
                                                 FeatureRepository context,
                                                 StreamProvider<o_2<Optional<String>>> cache,
                                                 SelectedCustomer session, PluginHost host) {
        return new PegaInteractorImpl(repository, bank, config, mapper, context, cache, session, host);
    }

    @Override
    public PegaInteractorImpl get() {
        // Arguments are evaluated left to right, matching the constructor's order. A new
        // dependency must go at the same position in the constructor, create, newInstance and this
        // call.
        return newInstance(repositoryProvider.get(), bankProvider.get(), configProvider.get(),
                mapperProvider.get(), contextProvider.get(), cacheProvider.get(), sessionProvider.get(),
                hostProvider.get());
    }
}
