/*
 * Wraps one provider of CardDetailsScreen.Builder and turns each get call into a new
 * CardDetailsBuilder, constructed around a freshly resolved builder.
 */
package app.card;

import app.carddetails.CardDetailsScreen;

public final class ResultProviderFactory implements dagger.internal.Factory<CardDetailsBuilder> {
    public final javax.inject.Provider<CardDetailsScreen.Builder> provider;

    public ResultProviderFactory(javax.inject.Provider<CardDetailsScreen.Builder> provider) {
        this.provider = provider;
    }

    @Override
    public CardDetailsBuilder get() {
        return newInstance(provider.get());
    }

    public static ResultProviderFactory create(javax.inject.Provider<CardDetailsScreen.Builder> provider) {
        return new ResultProviderFactory(provider);
    }

    /**
     * Static entry point that skips the provider, for callers that already hold a builder
     * instance.
     */
    public static CardDetailsBuilder newInstance(CardDetailsScreen.Builder builder) {
        return new CardDetailsBuilder(builder);
    }
}
