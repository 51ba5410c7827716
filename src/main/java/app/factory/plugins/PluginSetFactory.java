/*
 * Passes a FeatureRepository and a set of PreferenceItemBase to
 * FeaturePreferencesKt.filterByFeatures and supplies the set that call returns. get() resolves the
 * repository and the incoming set, and newInstance passes them on in that order. Input and output
 * share the type Set<PreferenceItemBase>, which EmptySetFactory and PluginSetSourceFactory also
 * produce.
 */
package app.factory.plugins;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.feature3.FeatureRepository;

import javax.inject.Provider;

import java.util.Set;

import preferences.PreferenceItemBase;

public final class PluginSetFactory implements Factory<Set<PreferenceItemBase>> {
    public final Provider<FeatureRepository> moduleProvider;

    public final Provider<Set<PreferenceItemBase>> setProvider;

    public PluginSetFactory(Provider<FeatureRepository> provider,
            Provider<Set<PreferenceItemBase>> provider2) {
        this.moduleProvider = provider;
        this.setProvider = provider2;
    }

    @Override // dagger.internal.Factory, javax.inject.Provider
    public Set<PreferenceItemBase> get() {
        return newInstance(this.moduleProvider.get(), this.setProvider.get());
    }

    public static PluginSetFactory create(Provider<FeatureRepository> provider,
            Provider<Set<PreferenceItemBase>> provider2) {
        return new PluginSetFactory(provider, provider2);
    }

    public static Set<PreferenceItemBase> newInstance(FeatureRepository featureRepository,
            Set<PreferenceItemBase> set) {
        // A null result throws a NullPointerException. An empty set passes.
        return Preconditions.checkNotNullFromProvides(
                FeaturePreferencesKt.filterByFeatures(featureRepository, set));
    }
}
