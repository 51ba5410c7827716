/*
 * Dagger factory that supplies an ExternalBiometricAuthCheckerModule built around the
 * ExternalBiometricAuthCheckerBuilder from its provider.
 */
package app.inject.data;

import dagger.internal.Factory;

import biometric.ExternalBiometricAuthCheckerBuilder;

import javax.inject.Provider;

public final class DataSourceFactory implements Factory<ExternalBiometricAuthCheckerModule> {
    public final Provider<ExternalBiometricAuthCheckerBuilder> originalProvider;

    public DataSourceFactory(Provider<ExternalBiometricAuthCheckerBuilder> original) {
        this.originalProvider = original;
    }

    @Override
    public ExternalBiometricAuthCheckerModule get() {
        // Every get() reads the provider again and wraps the result in a new ExternalBiometricAuthCheckerModule.
        // No instance is kept.
        return provideInstance(this.originalProvider.get());
    }

    public static ExternalBiometricAuthCheckerModule provideInstance(ExternalBiometricAuthCheckerBuilder original) {
        // The constructor is called directly, with no null check on the builder.
        return new ExternalBiometricAuthCheckerModule(original);
    }

    public static DataSourceFactory create(Provider<ExternalBiometricAuthCheckerBuilder> original) {
        // Only stores the provider; it is first read when get() runs.
        return new DataSourceFactory(original);
    }
}
