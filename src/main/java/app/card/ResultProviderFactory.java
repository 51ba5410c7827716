package app.card;

import app.carddetails.CardDetailsScreen;

/**
 * Wraps a CardDetailsScreen.Builder in a new CardDetailsBuilder on every get call.
 */
public final class ResultProviderFactory implements a40.d_2<CardDetailsBuilder> {
    public final f50.a_2<CardDetailsScreen.Builder> provider;

    public ResultProviderFactory(f50.a_2<CardDetailsScreen.Builder> provider) {
        this.provider = provider;
    }

    @Override
    public CardDetailsBuilder get() {
        return newInstance(provider.get());
    }

    public static ResultProviderFactory create(f50.a_2<CardDetailsScreen.Builder> provider) {
        return new ResultProviderFactory(provider);
    }

    /**
     * Lets callers that already hold a builder skip the provider.
     */
    public static CardDetailsBuilder newInstance(CardDetailsScreen.Builder builder) {
        return new CardDetailsBuilder(builder);
    }
}
