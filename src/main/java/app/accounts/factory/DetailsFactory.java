/*
 * Supplies ChangeLanguageRouterBuilder instances, each built around a LanguageComponent.Factory
 * that get obtains from the stored provider at call time, not when the DetailsFactory itself is
 * created. newInstance builds one directly from a factory the caller already holds.
 */
package app.accounts.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.language.LanguageComponent;

public final class DetailsFactory implements Factory<ChangeLanguageRouterBuilder> {
    public final Provider<LanguageComponent.Factory> provider;

    public DetailsFactory(Provider<LanguageComponent.Factory> provider2) {
        this.provider = provider2;
    }

    public static DetailsFactory create(Provider<LanguageComponent.Factory> provider2) {
        return new DetailsFactory(provider2);
    }

    public static ChangeLanguageRouterBuilder newInstance(LanguageComponent.Factory factory) {
        return new ChangeLanguageRouterBuilder(factory);
    }

    @Override
    public ChangeLanguageRouterBuilder get() {
        return newInstance(this.provider.get());
    }
}
