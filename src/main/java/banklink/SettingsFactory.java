package banklink;

import a40.d_2;

import app.ibank.jump.IbankJumpFlow;

import app.feature3.FeatureRepository;

import f50.a_2;

/**
 * Supplies JumpToBanklinkUseCase, built from an IbankJumpFlow and a FeatureRepository.
 */
public final class SettingsFactory implements d_2<JumpToBanklinkUseCase> {
    public final a_2<IbankJumpFlow> accountsProvider;

    public final a_2<FeatureRepository> currencyProvider;

    public SettingsFactory(a_2<IbankJumpFlow> accountsProvider,
            a_2<FeatureRepository> currencyProvider) {
        this.accountsProvider = accountsProvider;
        this.currencyProvider = currencyProvider;
    }

    @Override public JumpToBanklinkUseCase get() {
        // Each call resolves both providers and yields a new use case.
        return newInstance(accountsProvider.get(), currencyProvider.get());
    }

    public static SettingsFactory create(a_2<IbankJumpFlow> accountsProvider,
            a_2<FeatureRepository> currencyProvider) {
        return new SettingsFactory(accountsProvider, currencyProvider);
    }

    public static JumpToBanklinkUseCase newInstance(IbankJumpFlow accounts,
            FeatureRepository currency) {
        return new JumpToBanklinkUseCase(accounts, currency);
    }
}
