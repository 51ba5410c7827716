/*
 * Builds ForceInformInteractorImpl objects for Dagger from three providers kept in final fields.
 * create() and the constructor only store the providers. get() resolves all three and hands the
 * results to newInstance(), which passes them to the implementation constructor in the same order.
 * Nothing is cached, so each get() returns a new interactor and queries every provider again.
 */
package app.inform;

import com.belleto.mobile.business.inform.ForceInformInteractorImpl;

public final class ForceInformInteractorFactory implements dagger.internal.Factory<ForceInformInteractorImpl> {
    public final javax.inject.Provider<app.feature3.FeatureRepository> informRepositoryProvider;

    public final javax.inject.Provider<InformUserSource> informConfigProvider;

    public final javax.inject.Provider<prilaren.PluginHost> informSessionProvider;

    public ForceInformInteractorFactory(javax.inject.Provider<app.feature3.FeatureRepository> informRepositoryProviderSource,
                                        javax.inject.Provider<InformUserSource> informConfigProviderSource,
                                        javax.inject.Provider<prilaren.PluginHost> informSessionProviderSource) {
        informRepositoryProvider = informRepositoryProviderSource;
        informConfigProvider = informConfigProviderSource;
        informSessionProvider = informSessionProviderSource;
    }

    public static ForceInformInteractorFactory create(javax.inject.Provider<app.feature3.FeatureRepository> informRepositoryProviderSource,
                                                      javax.inject.Provider<InformUserSource> informConfigProviderSource,
                                                      javax.inject.Provider<prilaren.PluginHost> informSessionProviderSource) {
        return new ForceInformInteractorFactory(informRepositoryProviderSource, informConfigProviderSource, informSessionProviderSource);
    }

    /**
     * Arguments reach the ForceInformInteractorImpl constructor by position. The three parameter
     * types all differ, so putting them in the wrong order fails to compile rather than wiring the
     * wrong objects.
     */
    public static ForceInformInteractorImpl newInstance(app.feature3.FeatureRepository informRepositoryProvider,
                                                        InformUserSource informConfigProvider,
                                                        prilaren.PluginHost informSessionProvider) {
        return new ForceInformInteractorImpl(informRepositoryProvider, informConfigProvider, informSessionProvider);
    }

    @Override
    public ForceInformInteractorImpl get() {
        // Java evaluates these three calls left to right, so if one provider throws, the later
        // providers are not queried and no interactor is built.
        return newInstance(informRepositoryProvider.get(), informConfigProvider.get(), informSessionProvider.get());
    }
}
