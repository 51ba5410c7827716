/*
 * Builds AliasPromotionNodeBuilder objects for Dagger from a provider of
 * AppStateComponent.Builder. Each get() takes one builder from the provider and passes it to the
 * constructor through newInstance.
 */
package app.factories.core2;

import appstate.AppStateComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A factory for creating AliasPromotionNodeBuilder objects.
 */
public final class AppStateFactory implements Factory<AliasPromotionNodeBuilder> {
    public final Provider<AppStateComponent.Builder> stateProvider;

    public AppStateFactory(Provider<AppStateComponent.Builder> provider) {
        this.stateProvider = provider;
    }

    public static AppStateFactory create(Provider<AppStateComponent.Builder> provider) {
        return new AppStateFactory(provider);
    }

    public static AliasPromotionNodeBuilder newInstance(AppStateComponent.Builder builder) {
        return new AliasPromotionNodeBuilder(builder);
    }

    @Override
    public AliasPromotionNodeBuilder get() {
        // A new node builder is made on every call, around whatever builder the provider returns.
        return newInstance(stateProvider.get());
    }
}
