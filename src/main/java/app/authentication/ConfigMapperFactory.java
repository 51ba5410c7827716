/*
 * Dagger factory that builds a new IbankUrlBuilder on each get() call. It takes one
 * CountryEndpointDelegate and one LanguageRepository from its two providers and passes them to
 * newInstance, which forwards them to the constructor in that order.
 */
package app.authentication;

import dagger.internal.Factory;

import app.locale.CountryEndpointDelegate;

import app.locale.LanguageRepository;

import javax.inject.Provider;

public final class ConfigMapperFactory implements Factory<IbankUrlBuilder> {

    public final Provider<CountryEndpointDelegate> sourceOne;

    public final Provider<LanguageRepository> sourceTwo;

    public ConfigMapperFactory(Provider<CountryEndpointDelegate> provider, Provider<LanguageRepository> provider2) {
        this.sourceOne = provider;
        this.sourceTwo = provider2;
    }

    public static ConfigMapperFactory create(Provider<CountryEndpointDelegate> provider, Provider<LanguageRepository> provider2) {
        return new ConfigMapperFactory(provider, provider2);
    }

    public static IbankUrlBuilder newInstance(CountryEndpointDelegate countryEndpointDelegate, LanguageRepository languageRepository) {
        return new IbankUrlBuilder(countryEndpointDelegate, languageRepository);
    }

    @Override
    public IbankUrlBuilder get() {
        // Both providers are queried on every call, so each new builder gets whatever they return
        // at that moment.
        return newInstance(this.sourceOne.get(), this.sourceTwo.get());
    }
}
