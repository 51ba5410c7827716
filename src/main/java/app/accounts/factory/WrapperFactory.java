/*
 * Creates ChangeLanguageViewImpl objects. get never calls provider.get(), so building a view
 * resolves no Language, and every view made by one factory holds the same stored provider.
 */
package app.accounts.factory;

import dagger.internal.Factory;

import app.locale.Language;

import javax.inject.Provider;

public final class WrapperFactory implements Factory<ChangeLanguageViewImpl> {
    public final Provider<Language> provider;

    public WrapperFactory(Provider<Language> provider2) {
        this.provider = provider2;
    }

    public static WrapperFactory create(Provider<Language> provider2) {
        return new WrapperFactory(provider2);
    }

    public static ChangeLanguageViewImpl newInstance(Provider<Language> provider2) {
        return new ChangeLanguageViewImpl(provider2);
    }

    @Override
    public ChangeLanguageViewImpl get() {
        // The view receives the provider itself rather than a resolved instance.
        return newInstance(this.provider);
    }
}
