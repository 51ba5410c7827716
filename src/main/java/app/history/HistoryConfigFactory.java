/*
 * Supplies OverviewViewBuilder instances that wrap a ModuleComponent.Builder. get() takes the
 * builder from the injected provider and passes it to newInstance, which does the construction.
 */
package app.history;

import app.factory.pipeline.ModuleComponent;

public final class HistoryConfigFactory implements dagger.internal.Factory<OverviewViewBuilder> {
    public final javax.inject.Provider<ModuleComponent.Builder> builderProvider;

    public HistoryConfigFactory(javax.inject.Provider<ModuleComponent.Builder> builderProvider) {
        this.builderProvider = builderProvider;
    }

    public static HistoryConfigFactory create(javax.inject.Provider<ModuleComponent.Builder> builderProvider) {
        return new HistoryConfigFactory(builderProvider);
    }

    public static OverviewViewBuilder newInstance(ModuleComponent.Builder builder) {
        return new OverviewViewBuilder(builder);
    }

    @Override
    public OverviewViewBuilder get() {
        // A new OverviewViewBuilder is created on each call, around whatever builder the provider
        // returns.
        return newInstance(this.builderProvider.get());
    }
}
