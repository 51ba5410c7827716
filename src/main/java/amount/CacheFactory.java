/*
 * Supplies SavingWithdrawPresenter instances through Dagger's Factory interface. Each get call
 * pulls a SplitAmountStore from the stored provider and hands it to newInstance, so every call
 * yields a new presenter.
 */
package amount;

import app.pfm.split2.SplitAmountStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an SavingWithdrawPresenter backed by the SplitAmountStore from the provider.
 */
public final class CacheFactory implements Factory<SavingWithdrawPresenter> {
    public final Provider<SplitAmountStore> provider;

    public CacheFactory(Provider<SplitAmountStore> provider) {
        this.provider = provider;
    }

    public static CacheFactory create(Provider<SplitAmountStore> provider) {
        return new CacheFactory(provider);
    }

    /**
     * Static entry point that builds the presenter from a store the caller already holds, with no
     * provider involved.
     */
    public static SavingWithdrawPresenter newInstance(SplitAmountStore store) {
        return new SavingWithdrawPresenter(store);
    }

    @Override
    public SavingWithdrawPresenter get() {
        return newInstance(this.provider.get());
    }
}
