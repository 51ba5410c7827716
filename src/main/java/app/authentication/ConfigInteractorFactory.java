/*
 * Dagger factory that builds an AuthenticationRepositoryImpl from seven providers: an
 * AuthenticationApi, five Strings and a ConverterContext. Each get() call takes one value from
 * every provider and passes them to newInstance. newInstance hands them to the constructor, so
 * every call yields a new repository. The five String providers are told apart only by their
 * position, keyOne to keyFive, and that order must match the repository's parameter order.
 */
package app.authentication;

import dagger.internal.Factory;

import javax.inject.Provider;

import network.ConverterContext;

public final class ConfigInteractorFactory implements Factory<AuthenticationRepositoryImpl> {
    public final Provider<AuthenticationApi> accountProvider;

    public final Provider<ConverterContext> environmentProvider;

    public final Provider<String> keyFive;

    public final Provider<String> keyFour;

    public final Provider<String> keyOne;

    public final Provider<String> keyThree;

    public final Provider<String> keyTwo;

    /**
     * provider2 to provider6 become keyOne to keyFive, and get() forwards them in that same order.
     * All five share the type Provider<String>, so passing two of them in swapped order still
     * compiles and silently swaps their values in the repository.
     */
    public ConfigInteractorFactory(Provider<AuthenticationApi> provider, Provider<String> provider2, Provider<String> provider3, Provider<String> provider4, Provider<String> provider5, Provider<String> provider6, Provider<ConverterContext> provider7) {
        this.accountProvider = provider;
        this.keyOne = provider2;
        this.keyTwo = provider3;
        this.keyThree = provider4;
        this.keyFour = provider5;
        this.keyFive = provider6;
        this.environmentProvider = provider7;
    }

    public static ConfigInteractorFactory create(Provider<AuthenticationApi> provider, Provider<String> provider2, Provider<String> provider3, Provider<String> provider4, Provider<String> provider5, Provider<String> provider6, Provider<ConverterContext> provider7) {
        return new ConfigInteractorFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static AuthenticationRepositoryImpl newInstance(AuthenticationApi authenticationApi, String str, String str2, String str3, String str4, String str5, ConverterContext converterContext) {
        return new AuthenticationRepositoryImpl(authenticationApi, str, str2, str3, str4, str5, converterContext);
    }

    @Override
    public AuthenticationRepositoryImpl get() {
        return newInstance(this.accountProvider.get(), this.keyOne.get(), this.keyTwo.get(), this.keyThree.get(), this.keyFour.get(), this.keyFive.get(), this.environmentProvider.get());
    }
}
