/*
 * Dagger factory that returns a BankContactsProvider built from a BankInfoRepository and a
 * LanguageRepository. BankInfoRepository and BankContactsProvider both come from this package. get
 * resolves the two stored providers when called and passes the results to newInstance, which
 * forwards them to the constructor.
 */
package app.di.expenses;

import dagger.internal.Factory;

import app.locale.LanguageRepository;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<BankContactsProvider> {
    public final Provider<BankInfoRepository> bankInfoRepositoryProvider;
    public final Provider<LanguageRepository> languageRepositoryProvider;

    public PresenterFactory(Provider<BankInfoRepository> bankInfoRepositoryProvider, Provider<LanguageRepository> languageRepositoryProvider) {
        this.bankInfoRepositoryProvider = bankInfoRepositoryProvider;
        this.languageRepositoryProvider = languageRepositoryProvider;
    }

    public static PresenterFactory create(Provider<BankInfoRepository> bankInfoRepositoryProvider, Provider<LanguageRepository> languageRepositoryProvider) {
        return new PresenterFactory(bankInfoRepositoryProvider, languageRepositoryProvider);
    }

    public static BankContactsProvider newInstance(BankInfoRepository bankInfoRepository, LanguageRepository languageRepository) {
        return new BankContactsProvider(bankInfoRepository, languageRepository);
    }

    @Override
    public BankContactsProvider get() {
        // Bank info is fetched before language, following argument order. Each call builds a new
        // BankContactsProvider.
        return newInstance(this.bankInfoRepositoryProvider.get(), this.languageRepositoryProvider.get());
    }
}
