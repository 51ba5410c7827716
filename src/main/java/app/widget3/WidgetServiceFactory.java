/*
 * Dagger factory that constructs an AccountWidgetStore from four inputs, each obtained from its
 * own provider: the Application, an AccountDataSource, a LazyStreamProvider of Card lists and
 * AppPreferences.
 */
package app.widget3;

import dagger.internal.Factory;

import android.app.Application;

import java.util.List;

import app.cards.Card;
import app.preferences3.AppPreferences;
import account.selection.AccountDataSource;
import app.router.LazyStreamProvider;
import javax.inject.Provider;

public final class WidgetServiceFactory implements Factory<AccountWidgetStore> {
    public final Provider<Application> applicationProvider;
    public final Provider<AccountDataSource> configProvider;
    /**
     * get() resolves this provider to a LazyStreamProvider and passes that object on, not a List
     * of Card.
     */
    public final Provider<LazyStreamProvider<List<Card>>> accountsProvider;
    public final Provider<AppPreferences> dispatcherProvider;

    public WidgetServiceFactory(Provider<Application> applicationProvider, Provider<AccountDataSource> configProvider, Provider<LazyStreamProvider<List<Card>>> accountsProvider, Provider<AppPreferences> dispatcherProvider) {
        this.applicationProvider = applicationProvider;
        this.configProvider = configProvider;
        this.accountsProvider = accountsProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static WidgetServiceFactory create(Provider<Application> applicationProvider, Provider<AccountDataSource> configProvider, Provider<LazyStreamProvider<List<Card>>> accountsProvider, Provider<AppPreferences> dispatcherProvider) {
        return new WidgetServiceFactory(applicationProvider, configProvider, accountsProvider, dispatcherProvider);
    }

    public static AccountWidgetStore newWidgetService(Application application, AccountDataSource config, LazyStreamProvider<List<Card>> accountsStream, AppPreferences dispatcher) {
        // Arguments go to the constructor in the same order they arrive: application, data source,
        // card stream, preferences.
        return new AccountWidgetStore(application, config, accountsStream, dispatcher);
    }

    @Override
    public AccountWidgetStore get() {
        // All four providers are resolved on every call, in field order, and a new
        // AccountWidgetStore is constructed each time.
        return newWidgetService(applicationProvider.get(), configProvider.get(), accountsProvider.get(), dispatcherProvider.get());
    }
}
