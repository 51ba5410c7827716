/*
 * Builds an AppLanguageManager from a CountryEndpointDelegate, the Application and AppPreferences,
 * and implements Dagger's Factory. get() pulls one value from each of the three providers and
 * passes them to newInstance, which calls the constructor in that same order; create() only wraps
 * the providers.
 */
package app.factory.application;

import dagger.internal.Factory;

import android.app.Application;

import app.locale.CountryEndpointDelegate;

import app.preferences3.AppPreferences;

import javax.inject.Provider;

public final class ApplicationComponentFactory implements Factory<AppLanguageManager> {
    public final Provider<CountryEndpointDelegate> contextProvider;

    public final Provider<Application> applicationProvider;

    public final Provider<AppPreferences> storeProvider;

    public ApplicationComponentFactory(Provider<CountryEndpointDelegate> provider,
            Provider<Application> provider2, Provider<AppPreferences> provider3) {
        this.contextProvider = provider;
        this.applicationProvider = provider2;
        this.storeProvider = provider3;
    }

    @Override
    public AppLanguageManager get() {
        // Each call asks all three providers again. Whether the manager's collaborators are shared
        // or fresh therefore depends on how those providers are bound, not on this class.
        return newInstance(this.contextProvider.get(), this.applicationProvider.get(),
                this.storeProvider.get());
    }

    public static ApplicationComponentFactory create(Provider<CountryEndpointDelegate> provider,
            Provider<Application> provider2, Provider<AppPreferences> provider3) {
        return new ApplicationComponentFactory(provider, provider2, provider3);
    }

    public static AppLanguageManager newInstance(CountryEndpointDelegate countryEndpointDelegate,
            Application application, AppPreferences appPreferences) {
        return new AppLanguageManager(countryEndpointDelegate, application, appPreferences);
    }
}
