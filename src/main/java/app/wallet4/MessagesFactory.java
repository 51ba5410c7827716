/*
 * Wraps one CardsFlowBuilder provider so Dagger can get CardsListErrorFlow instances; each get
 * resolves the builder and constructs a new flow around it.
 */
package app.wallet4;

import dagger.internal.Factory;

import cards.CardsFlowBuilder;

import javax.inject.Provider;

public final class MessagesFactory implements Factory<CardsListErrorFlow> {
    public final Provider<CardsFlowBuilder> clientProvider;

    public MessagesFactory(Provider<CardsFlowBuilder> provider) {
        this.clientProvider = provider;
    }

    @Override
    public CardsListErrorFlow get() {
        // The builder is fetched on every call, not once at construction.
        return newInstance(this.clientProvider.get());
    }

    public static MessagesFactory create(Provider<CardsFlowBuilder> provider) {
        return new MessagesFactory(provider);
    }

    public static CardsListErrorFlow newInstance(CardsFlowBuilder cardsFlowBuilder) {
        return new CardsListErrorFlow(cardsFlowBuilder);
    }
}
