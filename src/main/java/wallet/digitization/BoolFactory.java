/*
 * Makes WalletDigitizationPresenter from a boolean flag and a CardRepository, both held as
 * Providers. get unwraps the Boolean before construction because the presenter takes a primitive.
 */
package wallet.digitization;

import dagger.internal.Factory;
import app.cards3.CardRepository;
import javax.inject.Provider;

public final class BoolFactory implements Factory<WalletDigitizationPresenter> {
    public final Provider<Boolean> flagProvider;

    public BoolFactory(Provider<Boolean> flagProvider, Provider<CardRepository> cardRepositoryProvider) {
        this.flagProvider = flagProvider;
        this.cardRepositoryProvider = cardRepositoryProvider;
    }

    public static BoolFactory create(Provider<Boolean> flagProvider, Provider<CardRepository> cardRepositoryProvider) {
        return new BoolFactory(flagProvider, cardRepositoryProvider);
    }

    /**
     * Declared after create, yet assigned in the constructor like flagProvider.
     */
    public final Provider<CardRepository> cardRepositoryProvider;

    public static WalletDigitizationPresenter newInstance(boolean flag, CardRepository cardRepository) {
        return new WalletDigitizationPresenter(flag, cardRepository);
    }

    @Override
    public WalletDigitizationPresenter get() {
        // booleanValue unboxes the Provider's result; a null Boolean here throws
        // NullPointerException before the card repository Provider is queried.
        return newInstance(this.flagProvider.get().booleanValue(), this.cardRepositoryProvider.get());
    }
}
