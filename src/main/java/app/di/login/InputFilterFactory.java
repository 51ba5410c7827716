/*
 * Supplies the InputFilter for login input, built by LoginFactory.createInputFilter from a
 * SettingsStore that is resolved on every get call.
 */
package app.di.login;

import android.text.InputFilter;

import app.locale.SettingsStore;

import javax.inject.Provider;

public final class InputFilterFactory implements dagger.internal.Factory<InputFilter> {
    public final Provider<SettingsStore> sourceProvider;

    public InputFilterFactory(Provider<SettingsStore> provider) {
        this.sourceProvider = provider;
    }

    public static InputFilterFactory create(Provider<SettingsStore> provider) {
        return new InputFilterFactory(provider);
    }

    public static InputFilter provideInputFilter(SettingsStore settingsStore) {
        // A null filter from the factory method causes NullPointerException here instead of being
        // injected.
        return dagger.internal.Preconditions.checkNotNullFromProvides(LoginFactory.createInputFilter(settingsStore));
    }

    @Override
    public InputFilter get() {
        return provideInputFilter(this.sourceProvider.get());
    }
}
