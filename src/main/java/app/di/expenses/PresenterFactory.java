package app.di.expenses;

import a40.d_2;

import app.locale.LanguageRepository;

import f50.a_2;

public final class PresenterFactory implements d_2<BankContactsProvider> {
    public final a_2<BankInfoRepository> bankInfoRepositoryProvider;
    public final a_2<LanguageRepository> languageRepositoryProvider;

    public PresenterFactory(a_2<BankInfoRepository> bankInfoRepositoryProvider, a_2<LanguageRepository> languageRepositoryProvider) {
        this.bankInfoRepositoryProvider = bankInfoRepositoryProvider;
        this.languageRepositoryProvider = languageRepositoryProvider;
    }

    public static PresenterFactory create(a_2<BankInfoRepository> bankInfoRepositoryProvider, a_2<LanguageRepository> languageRepositoryProvider) {
        return new PresenterFactory(bankInfoRepositoryProvider, languageRepositoryProvider);
    }

    /**
     * This is static, so a caller that already holds both repositories can build a
     * BankContactsProvider without wrapping them in sources first.
     */
    public static BankContactsProvider newInstance(BankInfoRepository bankInfoRepository, LanguageRepository languageRepository) {
        return new BankContactsProvider(bankInfoRepository, languageRepository);
    }

    @Override
    public BankContactsProvider get() {
        // Fetches the bank info repository before the language repository, then builds a new
        // object on every call.
        return newInstance(this.bankInfoRepositoryProvider.get(), this.languageRepositoryProvider.get());
    }
}
