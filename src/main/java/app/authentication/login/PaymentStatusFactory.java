/*
 * Dagger factory that hands a LanguageRepository and two StreamProviders of Boolean Observables to
 * LoginMethodsResolver's constructor. No instance is cached between calls.
 */
package app.authentication.login;

import io.reactivex.Observable;

import dagger.internal.Factory;
import app.locale.LanguageRepository;
import app.router.StreamProvider;
import javax.inject.Provider;

/**
 * Builds a new LoginMethodsResolver (the login screen's methods: biometrics and PIN by their two
 * flags, then the country's) on each get(), resolving all three providers every time.
 */
public final class PaymentStatusFactory implements Factory<LoginMethodsResolver> {
    public final Provider<LanguageRepository> contextProvider;
    /**
     * The two flag providers have the same type, so only position tells them apart.
     * firstFlagProvider fills the resolver's second constructor argument and secondFlagProvider
     * the third. Swapping them would still compile but would swap the flags.
     */
    public final Provider<StreamProvider<Observable<Boolean>>> firstFlagProvider;
    public final Provider<StreamProvider<Observable<Boolean>>> secondFlagProvider;

    public PaymentStatusFactory(Provider<LanguageRepository> provider, Provider<StreamProvider<Observable<Boolean>>> provider2, Provider<StreamProvider<Observable<Boolean>>> provider3) {
        this.contextProvider = provider;
        this.firstFlagProvider = provider2;
        this.secondFlagProvider = provider3;
    }

    public static PaymentStatusFactory create(Provider<LanguageRepository> provider, Provider<StreamProvider<Observable<Boolean>>> provider2, Provider<StreamProvider<Observable<Boolean>>> provider3) {
        return new PaymentStatusFactory(provider, provider2, provider3);
    }

    /**
     * Static path for callers that already hold all three values; get() routes through it, so both
     * paths build the resolver the same way.
     */
    public static LoginMethodsResolver newInstance(LanguageRepository context, StreamProvider<Observable<Boolean>> flag1, StreamProvider<Observable<Boolean>> flag2) {
        return new LoginMethodsResolver(context, flag1, flag2);
    }

    @Override
    public LoginMethodsResolver get() {
        return newInstance(this.contextProvider.get(), this.firstFlagProvider.get(), this.secondFlagProvider.get());
    }
}
