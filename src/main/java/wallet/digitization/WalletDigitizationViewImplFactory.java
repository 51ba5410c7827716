package wallet.digitization;

import a40.d_2;
import b40.o_2;
import f50.a_2;
import g50.r_2;

/**
 * A new view is made on each get(), wrapping the observable supplied by the provider at that call.
 */
public final class WalletDigitizationViewImplFactory implements d_2<WalletDigitizationViewImpl> {
    public final a_2<o_2<r_2>> provider;

    public WalletDigitizationViewImplFactory(a_2<o_2<r_2>> provider) {
        this.provider = provider;
    }

    public static WalletDigitizationViewImplFactory create(a_2<o_2<r_2>> provider) {
        return new WalletDigitizationViewImplFactory(provider);
    }

    public static WalletDigitizationViewImpl newInstance(o_2<r_2> observable) {
        return new WalletDigitizationViewImpl(observable);
    }

    @Override
    public WalletDigitizationViewImpl get() {
        return newInstance(this.provider.get());
    }
}
