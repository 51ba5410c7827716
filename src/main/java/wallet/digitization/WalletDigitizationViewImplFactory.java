/*
 * Builds WalletDigitizationViewImpl from a single o_2 of Unit. get pulls that value from the
 * Provider set in the constructor and hands it to newInstance, so each call yields a distinct view
 * built from the Provider's current result.
 */
package wallet.digitization;

import dagger.internal.Factory;
import b40.o_2;
import javax.inject.Provider;
import kotlin.Unit;

public final class WalletDigitizationViewImplFactory implements Factory<WalletDigitizationViewImpl> {
    public final Provider<o_2<Unit>> provider;

    public WalletDigitizationViewImplFactory(Provider<o_2<Unit>> provider) {
        this.provider = provider;
    }

    public static WalletDigitizationViewImplFactory create(Provider<o_2<Unit>> provider) {
        return new WalletDigitizationViewImplFactory(provider);
    }

    public static WalletDigitizationViewImpl newInstance(o_2<Unit> observable) {
        return new WalletDigitizationViewImpl(observable);
    }

    @Override
    public WalletDigitizationViewImpl get() {
        return newInstance(this.provider.get());
    }
}
