/*
 * Dagger factory that turns a Set of ListPlugin into a List through
 * OverviewPluginMapperKt.filterEnabledPlugins, which also receives a FeatureRepository. Which
 * plugins are kept, and in what order, is decided by that function.
 */
package app.validation;

import dagger.internal.Preconditions;

import java.util.List;
import java.util.Set;

import app.feature3.FeatureRepository;
import javax.inject.Provider;
import listplugin.ListPlugin;

public final class ValidatorListFactory implements dagger.internal.Factory<List<ListPlugin>> {
    public final Provider<FeatureRepository> featureRepositoryProvider;
    public final Provider<Set<ListPlugin>> setProvider;

    public ValidatorListFactory(Provider<FeatureRepository> featureRepositoryProvider, Provider<Set<ListPlugin>> setProvider) {
        this.featureRepositoryProvider = featureRepositoryProvider;
        this.setProvider = setProvider;
    }

    public static ValidatorListFactory create(Provider<FeatureRepository> featureRepositoryProvider, Provider<Set<ListPlugin>> setProvider) {
        return new ValidatorListFactory(featureRepositoryProvider, setProvider);
    }

    public static List<ListPlugin> provideValidatorList(FeatureRepository featureRepository, Set<ListPlugin> plugins) {
        // Both inputs go to the mapper unchanged; a null result makes checkNotNullFromProvides
        // throw NullPointerException.
        return Preconditions.checkNotNullFromProvides(OverviewPluginMapperKt.filterEnabledPlugins(featureRepository, plugins));
    }

    @Override
    public List<ListPlugin> get() {
        // Resolves the repository before the plugin set, and resolves both again on every call.
        return provideValidatorList(featureRepositoryProvider.get(), setProvider.get());
    }
}
