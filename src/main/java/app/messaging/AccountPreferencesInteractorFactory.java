package app.messaging;

import a40.d_2;

import com.belleto.mobile.business.overview.account.preferences.AccountPreferencesInteractorImpl;

import prilaren.PluginRegistry;

/**
 * Produces an AccountPreferencesInteractorImpl on each get() call from a plugin registry and a
 * Refreshable.
 */
public final class AccountPreferencesInteractorFactory implements d_2<AccountPreferencesInteractorImpl> {
    /**
     * This field holds the PluginRegistry source and preferencesProvider holds the Refreshable
     * source, so wire them by their types.
     */
    public final f50.a_2<PluginRegistry> accountProvider;
    public final f50.a_2<Refreshable> preferencesProvider;

    public AccountPreferencesInteractorFactory(f50.a_2<PluginRegistry> accountProvider,
                                               f50.a_2<Refreshable> preferencesProvider) {
        this.accountProvider = accountProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static AccountPreferencesInteractorFactory create(f50.a_2<PluginRegistry> accountProvider,
                                                             f50.a_2<Refreshable> preferencesProvider) {
        return new AccountPreferencesInteractorFactory(accountProvider, preferencesProvider);
    }

    public static AccountPreferencesInteractorImpl newInstance(PluginRegistry account, Refreshable preferences) {
        return new AccountPreferencesInteractorImpl(account, preferences);
    }

    @Override
    public AccountPreferencesInteractorImpl get() {
        return newInstance(accountProvider.get(), preferencesProvider.get());
    }
}
