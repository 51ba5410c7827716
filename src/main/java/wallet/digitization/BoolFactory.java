package wallet.digitization;

import a40.d_2;
import app.cards3.CardRepository;
import f50.a_2;

/**
 * Despite its name, this produces a new WalletDigitizationPresenter on every get().
 */
public final class BoolFactory implements d_2<WalletDigitizationPresenter> {
    public final a_2<Boolean> flagProvider;

    public BoolFactory(a_2<Boolean> flagProvider, a_2<CardRepository> cardRepositoryProvider) {
        this.flagProvider = flagProvider;
        this.cardRepositoryProvider = cardRepositoryProvider;
    }

    public static BoolFactory create(a_2<Boolean> flagProvider, a_2<CardRepository> cardRepositoryProvider) {
        return new BoolFactory(flagProvider, cardRepositoryProvider);
    }

    public final a_2<CardRepository> cardRepositoryProvider;

    public static WalletDigitizationPresenter newInstance(boolean flag, CardRepository cardRepository) {
        return new WalletDigitizationPresenter(flag, cardRepository);
    }

    @Override
    public WalletDigitizationPresenter get() {
        // Unboxing the flag throws NullPointerException if the provider returns null instead of a
        // Boolean.
        return newInstance(this.flagProvider.get().booleanValue(), this.cardRepositoryProvider.get());
    }
}
