/*
 * Supplies WalletPreferencesPresenter through a Dagger Factory. get() asks the provider for a
 * WalletCardsView on each call, and newInstance() hands it to a new presenter, so each call gives
 * a separate presenter.
 */
package app.di.modules;

import dagger.internal.Factory;

import app.factories.wallet.WalletCardsView;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<WalletPreferencesPresenter> {
    public final Provider<WalletCardsView> provider;

    public RepositoryFactory(Provider<WalletCardsView> provider) {
        this.provider = provider;
    }

    public static RepositoryFactory create(Provider<WalletCardsView> provider) {
        return new RepositoryFactory(provider);
    }

    /**
     * Direct path for callers whose view is already resolved.
     */
    public static WalletPreferencesPresenter newInstance(WalletCardsView context) {
        return new WalletPreferencesPresenter(context);
    }

    @Override
    public WalletPreferencesPresenter get() {
        return newInstance(provider.get());
    }
}
