package app.authentication.login;

import b40.o_2;

import a40.d_2;
import app.locale.LanguageRepository;
import app.router.StreamProvider;
import f50.a_2;

/**
 * Builds a new PaymentStatusHandler on each get(), resolving all three providers every time.
 */
public final class PaymentStatusFactory implements d_2<PaymentStatusHandler> {
    public final a_2<LanguageRepository> contextProvider;
    public final a_2<StreamProvider<o_2<Boolean>>> firstFlagProvider;
    public final a_2<StreamProvider<o_2<Boolean>>> secondFlagProvider;

    /**
     * The two flag providers have the same type, so only argument position tells them apart.
     * Swapping them still compiles but swaps the flags.
     */
    public PaymentStatusFactory(a_2<LanguageRepository> provider, a_2<StreamProvider<o_2<Boolean>>> provider2, a_2<StreamProvider<o_2<Boolean>>> provider3) {
        this.contextProvider = provider;
        this.firstFlagProvider = provider2;
        this.secondFlagProvider = provider3;
    }

    public static PaymentStatusFactory create(a_2<LanguageRepository> provider, a_2<StreamProvider<o_2<Boolean>>> provider2, a_2<StreamProvider<o_2<Boolean>>> provider3) {
        return new PaymentStatusFactory(provider, provider2, provider3);
    }

    /**
     * Argument order follows the handler constructor: repository first, then the first flag, then
     * the second flag.
     */
    public static PaymentStatusHandler newInstance(LanguageRepository context, StreamProvider<o_2<Boolean>> flag1, StreamProvider<o_2<Boolean>> flag2) {
        return new PaymentStatusHandler(context, flag1, flag2);
    }

    @Override
    public PaymentStatusHandler get() {
        return newInstance(this.contextProvider.get(), this.firstFlagProvider.get(), this.secondFlagProvider.get());
    }
}
