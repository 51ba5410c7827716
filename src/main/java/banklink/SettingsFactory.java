/*
 * Creates JumpToBanklinkUseCase objects for injection: get reads an IbankJumpFlow and a
 * FeatureRepository from the stored providers, and newInstance hands both, in that order, to the
 * use case constructor.
 */
package banklink;

import dagger.internal.Factory;

import app.ibank.jump.IbankJumpFlow;

import app.feature3.FeatureRepository;

import javax.inject.Provider;

public final class SettingsFactory implements Factory<JumpToBanklinkUseCase> {
    /**
     * Holds the IbankJumpFlow source, while currencyProvider holds the FeatureRepository, whatever
     * the names suggest.
     */
    public final Provider<IbankJumpFlow> accountsProvider;

    public final Provider<FeatureRepository> currencyProvider;

    public SettingsFactory(Provider<IbankJumpFlow> accountsProvider,
            Provider<FeatureRepository> currencyProvider) {
        this.accountsProvider = accountsProvider;
        this.currencyProvider = currencyProvider;
    }

    @Override public JumpToBanklinkUseCase get() {
        return newInstance(accountsProvider.get(), currencyProvider.get());
    }

    public static SettingsFactory create(Provider<IbankJumpFlow> accountsProvider,
            Provider<FeatureRepository> currencyProvider) {
        return new SettingsFactory(accountsProvider, currencyProvider);
    }

    public static JumpToBanklinkUseCase newInstance(IbankJumpFlow accounts,
            FeatureRepository currency) {
        return new JumpToBanklinkUseCase(accounts, currency);
    }
}
