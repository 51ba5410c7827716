package app.di.login;

import android.text.InputFilter;

import app.locale.SettingsStore;

import f50.a_2;

public final class InputFilterFactory implements a40.d_2<InputFilter> {
    public final a_2<SettingsStore> sourceProvider;

    public InputFilterFactory(a_2<SettingsStore> provider) {
        this.sourceProvider = provider;
    }

    public static InputFilterFactory create(a_2<SettingsStore> provider) {
        return new InputFilterFactory(provider);
    }

    public static InputFilter provideInputFilter(SettingsStore settingsStore) {
        return a40.h_2.d(LoginFactory.createInputFilter(settingsStore));
    }

    @Override
    public InputFilter get() {
        // Resolves SettingsStore on every call and builds the filter again through
        // LoginFactory.createInputFilter; nothing is cached here.
        return provideInputFilter(this.sourceProvider.get());
    }
}
