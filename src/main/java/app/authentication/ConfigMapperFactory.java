package app.authentication;

import a40.d_2;

import app.locale.CountryEndpointDelegate;

import app.locale.LanguageRepository;

import f50.a_2;

/**
 * Builds IbankUrlBuilder from a CountryEndpointDelegate and a LanguageRepository. sourceOne and
 * sourceTwo follow that argument order.
 */
public final class ConfigMapperFactory implements d_2<IbankUrlBuilder> {

    public final a_2<CountryEndpointDelegate> sourceOne;

    public final a_2<LanguageRepository> sourceTwo;

    public ConfigMapperFactory(a_2<CountryEndpointDelegate> provider, a_2<LanguageRepository> provider2) {
        this.sourceOne = provider;
        this.sourceTwo = provider2;
    }

    public static ConfigMapperFactory create(a_2<CountryEndpointDelegate> provider, a_2<LanguageRepository> provider2) {
        return new ConfigMapperFactory(provider, provider2);
    }

    public static IbankUrlBuilder newInstance(CountryEndpointDelegate countryEndpointDelegate, LanguageRepository languageRepository) {
        return new IbankUrlBuilder(countryEndpointDelegate, languageRepository);
    }

    @Override
    public IbankUrlBuilder get() {
        // Each call creates a new builder. The argument order must match the IbankUrlBuilder
        // constructor.
        return newInstance(this.sourceOne.get(), this.sourceTwo.get());
    }
}
