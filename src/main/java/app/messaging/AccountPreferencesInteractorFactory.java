/*
 * Turns a PluginRegistry and a Refreshable into an AccountPreferencesInteractorImpl. create or the
 * constructor stores the two providers. get() reads each once, in declaration order, and forwards
 * both to newInstance, which calls the constructor, so every request gets a new interactor.
 */
package app.messaging;

import dagger.internal.Factory;

import com.belleto.mobile.business.overview.account.preferences.AccountPreferencesInteractorImpl;

import prilaren.PluginRegistry;

public final class AccountPreferencesInteractorFactory implements Factory<AccountPreferencesInteractorImpl> {
    /**
     * The PluginRegistry provider becomes the interactor's first argument. The Refreshable
     * provider below becomes the second.
     */
    public final javax.inject.Provider<PluginRegistry> accountProvider;
    public final javax.inject.Provider<Refreshable> preferencesProvider;

    public AccountPreferencesInteractorFactory(javax.inject.Provider<PluginRegistry> accountProvider,
                                               javax.inject.Provider<Refreshable> preferencesProvider) {
        this.accountProvider = accountProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static AccountPreferencesInteractorFactory create(javax.inject.Provider<PluginRegistry> accountProvider,
                                                             javax.inject.Provider<Refreshable> preferencesProvider) {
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
