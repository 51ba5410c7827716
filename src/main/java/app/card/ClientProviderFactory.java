/*
 * Builds a CardDetailsFragment from a FeatureRepository and a b40.o_2<kotlin.Unit> value,
 * following the Dagger factory shape: create wraps two providers, get resolves both and hands them
 * to newInstance, and newInstance calls the fragment's constructor directly.
 */
package app.card;

import app.feature3.FeatureRepository;

public final class ClientProviderFactory implements dagger.internal.Factory<CardDetailsFragment> {
    public final javax.inject.Provider<FeatureRepository> provider;
    public final javax.inject.Provider<b40.o_2<kotlin.Unit>> secondProvider;

    public ClientProviderFactory(javax.inject.Provider<FeatureRepository> provider, javax.inject.Provider<b40.o_2<kotlin.Unit>> provider2) {
        this.provider = provider;
        this.secondProvider = provider2;
    }

    @Override
    public CardDetailsFragment get() {
        // Each call resolves both providers again, in argument order, and returns a new fragment;
        // no instance is kept in this class.
        return newInstance(provider.get(), secondProvider.get());
    }

    public static ClientProviderFactory create(javax.inject.Provider<FeatureRepository> provider, javax.inject.Provider<b40.o_2<kotlin.Unit>> provider2) {
        return new ClientProviderFactory(provider, provider2);
    }

    public static CardDetailsFragment newInstance(FeatureRepository featureRepository, b40.o_2<kotlin.Unit> observable) {
        return new CardDetailsFragment(featureRepository, observable);
    }
}
