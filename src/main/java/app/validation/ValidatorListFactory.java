package app.validation;

import a40.h_2;

import java.util.List;
import java.util.Set;

import app.feature3.FeatureRepository;
import f50.a_2;
import listplugin.ListPlugin;

/**
 * Reduces the injected ListPlugin set to a List, using the FeatureRepository through
 * filterEnabledPlugins.
 */
public final class ValidatorListFactory implements a40.d_2<List<ListPlugin>> {
    public final a_2<FeatureRepository> featureRepositoryProvider;
    public final a_2<Set<ListPlugin>> setProvider;

    public ValidatorListFactory(a_2<FeatureRepository> featureRepositoryProvider, a_2<Set<ListPlugin>> setProvider) {
        this.featureRepositoryProvider = featureRepositoryProvider;
        this.setProvider = setProvider;
    }

    public static ValidatorListFactory create(a_2<FeatureRepository> featureRepositoryProvider, a_2<Set<ListPlugin>> setProvider) {
        return new ValidatorListFactory(featureRepositoryProvider, setProvider);
    }

    public static List<ListPlugin> provideValidatorList(FeatureRepository featureRepository, Set<ListPlugin> plugins) {
        return h_2.d(OverviewPluginMapperKt.filterEnabledPlugins(featureRepository, plugins));
    }

    /**
     * Both the repository and the set are read from their providers on each get(), not at
     * construction.
     */
    @Override
    public List<ListPlugin> get() {
        return provideValidatorList(featureRepositoryProvider.get(), setProvider.get());
    }
}
