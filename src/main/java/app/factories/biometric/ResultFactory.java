/*
 * Builds BiometricAuthFlow objects for Dagger from a single BiometricRepository provider. get()
 * reads it once per call and passes the value to the constructor through newInstance, so every
 * call returns a new flow.
 */
package app.factories.biometric;

import app.biometric4.BiometricRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A factory for creating BiometricAuthFlow objects.
 */
public final class ResultFactory implements Factory<BiometricAuthFlow> {
    public final Provider<BiometricRepository> resultProvider;

    public ResultFactory(
            Provider<BiometricRepository> resultProvider
    ) {
        this.resultProvider = resultProvider;
    }

    public static ResultFactory create(Provider<BiometricRepository> biometricServiceProvider) {

        return new ResultFactory(biometricServiceProvider);
    }

    public static BiometricAuthFlow newInstance(BiometricRepository biometricService) {
        return new BiometricAuthFlow(biometricService);
    }

    @Override
    public BiometricAuthFlow get() {
        // The provider is read here, not in the constructor, so the lookup waits until an instance
        // is requested.
        return newInstance(resultProvider.get());
    }
}
