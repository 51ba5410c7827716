/*
 * Gives Dagger a new ExternalBiometricAuthPlugin on each get() call, built around the
 * BiometricRepository resolved from the single stored provider.
 */
package app.biometric5;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.biometric4.BiometricRepository;

public final class TokenFactory implements Factory<ExternalBiometricAuthPlugin> {
    public final Provider<BiometricRepository> source;

    public TokenFactory(Provider<BiometricRepository> provider) {
        this.source = provider;
    }

    public static TokenFactory create(Provider<BiometricRepository> provider) {
        return new TokenFactory(provider);
    }

    public static ExternalBiometricAuthPlugin provide(BiometricRepository biometricRepository) {
        return new ExternalBiometricAuthPlugin(biometricRepository);
    }

    @Override
    public ExternalBiometricAuthPlugin get() {
        // The repository is fetched from the provider on every call, not held by the factory.
        return provide(this.source.get());
    }
}
