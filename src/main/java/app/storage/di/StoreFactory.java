/*
 * Provides BleedingEdgePreferenceStore objects, each built around an AppPreferences value taken
 * from dataSourceProvider. create() wraps the provider, and get() reads it and calls
 * newInstance().
 */
package app.storage.di;

import dagger.internal.Factory;

import app.preferences3.AppPreferences;

import javax.inject.Provider;

public final class StoreFactory implements Factory<BleedingEdgePreferenceStore> {
    public final Provider<AppPreferences> dataSourceProvider;

    public StoreFactory(Provider<AppPreferences> provider) {
        this.dataSourceProvider = provider;
    }

    public static StoreFactory create(Provider<AppPreferences> provider) {
        return new StoreFactory(provider);
    }

    public static BleedingEdgePreferenceStore newInstance(AppPreferences appPreferences) {
        return new BleedingEdgePreferenceStore(appPreferences);
    }

    @Override
    public BleedingEdgePreferenceStore get() {
        // Makes a new store per call, and the AppPreferences it wraps is taken from the provider
        // again on each call.
        return newInstance(this.dataSourceProvider.get());
    }
}
