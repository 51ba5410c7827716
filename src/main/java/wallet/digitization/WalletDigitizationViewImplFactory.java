package wallet.digitization;

import a40.d_2;
import b40.o_2;
import f50.a_2;
import kotlin.Unit;

/**
 * A new view is made on each get(), wrapping the observable supplied by the provider at that call.
 */
public final class WalletDigitizationViewImplFactory implements d_2<WalletDigitizationViewImpl> {
    public final a_2<o_2<Unit>> provider;

    public WalletDigitizationViewImplFactory(a_2<o_2<Unit>> provider) {
        this.provider = provider;
    }

    public static WalletDigitizationViewImplFactory create(a_2<o_2<Unit>> provider) {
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
