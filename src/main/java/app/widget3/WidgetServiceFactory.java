package app.widget3;

import a40.d_2;

import android.app.Application;

import java.util.List;

import app.cards.Card;
import app.preferences3.AppPreferences;
import account.selection.AccountDataSource;
import app.router.LazyStreamProvider;
import f50.a_2;

/**
 * Builds an AccountWidgetStore from four providers, which are read only when get() runs.
 */
public final class WidgetServiceFactory implements d_2<AccountWidgetStore> {
    public final a_2<Application> applicationProvider;
    public final a_2<AccountDataSource> configProvider;
    public final a_2<LazyStreamProvider<List<Card>>> accountsProvider;
    public final a_2<AppPreferences> dispatcherProvider;

    public WidgetServiceFactory(a_2<Application> applicationProvider, a_2<AccountDataSource> configProvider, a_2<LazyStreamProvider<List<Card>>> accountsProvider, a_2<AppPreferences> dispatcherProvider) {
        this.applicationProvider = applicationProvider;
        this.configProvider = configProvider;
        this.accountsProvider = accountsProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static WidgetServiceFactory create(a_2<Application> applicationProvider, a_2<AccountDataSource> configProvider, a_2<LazyStreamProvider<List<Card>>> accountsProvider, a_2<AppPreferences> dispatcherProvider) {
        return new WidgetServiceFactory(applicationProvider, configProvider, accountsProvider, dispatcherProvider);
    }

    /**
     * The arguments must stay in the AccountWidgetStore constructor's order. The config and
     * dispatcher names hold an AccountDataSource and an AppPreferences.
     */
    public static AccountWidgetStore newWidgetService(Application application, AccountDataSource config, LazyStreamProvider<List<Card>> accountsStream, AppPreferences dispatcher) {
        return new AccountWidgetStore(application, config, accountsStream, dispatcher);
    }

    /**
     * Every call reads all four providers again and returns a new store; nothing is cached here.
     */
    @Override
    public AccountWidgetStore get() {
        return newWidgetService(applicationProvider.get(), configProvider.get(), accountsProvider.get(), dispatcherProvider.get());
    }
}
