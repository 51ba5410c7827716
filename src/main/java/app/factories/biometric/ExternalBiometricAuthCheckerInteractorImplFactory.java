/*
 * Builds ExternalBiometricAuthCheckerInteractorImpl objects for Dagger from six providers:
 * BiometricRepository, BiometricAuthenticationService, LifecycleSource, CustomerProfileRepository,
 * FeatureRepository and PluginHost. The constructor stores the providers and create wraps the
 * constructor. get() reads each provider once, left to right in that order, then hands all six
 * values to newInstance. newInstance always uses new, so each get() returns a separate interactor.
 * Whether two interactors share a dependency depends on how each provider is bound.
 */
package app.factories.biometric;

import app.biometric4.BiometricRepository;

import biometric.authentication.BiometricAuthenticationService;

import com.belleto.mobile.business.biometric.authentication.external.checker.ExternalBiometricAuthCheckerInteractorImpl;

import app.factories.core3.CustomerProfileRepository;

import dagger.internal.Factory;

import app.feature3.FeatureRepository;

import javax.inject.Provider;

import prilaren.PluginHost;

import app.device3.LifecycleSource;

/**
 * A factory for creating ExternalBiometricAuthCheckerInteractorImpl objects.
 */
public final class ExternalBiometricAuthCheckerInteractorImplFactory implements Factory<ExternalBiometricAuthCheckerInteractorImpl> {
    public final Provider<BiometricRepository> contextProvider;

    public final Provider<BiometricAuthenticationService> repositoryProvider;

    /**
     * cryptoProvider supplies the LifecycleSource, the third constructor argument.
     */
    public final Provider<LifecycleSource> cryptoProvider;

    public final Provider<CustomerProfileRepository> storageProvider;

    public final Provider<FeatureRepository> policyProvider;

    /**
     * eventProvider supplies the PluginHost, the last constructor argument.
     */
    public final Provider<PluginHost> eventProvider;

    public ExternalBiometricAuthCheckerInteractorImplFactory(Provider<BiometricRepository> provider, Provider<BiometricAuthenticationService> provider2, Provider<LifecycleSource> provider3, Provider<CustomerProfileRepository> provider4, Provider<FeatureRepository> provider5, Provider<PluginHost> provider6) {

        this.contextProvider = provider;
        this.repositoryProvider = provider2;
        this.cryptoProvider = provider3;

        this.storageProvider = provider4;
        this.policyProvider = provider5;
        this.eventProvider = provider6;
    }

    public static ExternalBiometricAuthCheckerInteractorImplFactory create(Provider<BiometricRepository> provider, Provider<BiometricAuthenticationService> provider2, Provider<LifecycleSource> provider3, Provider<CustomerProfileRepository> provider4, Provider<FeatureRepository> provider5, Provider<PluginHost> provider6) {
        return new ExternalBiometricAuthCheckerInteractorImplFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Takes the six values in the same order that get() reads them and passes them on to the
     * constructor by position, unchanged.
     */
    public static ExternalBiometricAuthCheckerInteractorImpl newInstance(BiometricRepository context, BiometricAuthenticationService repository, LifecycleSource crypto, CustomerProfileRepository storage, FeatureRepository policy, PluginHost event) {
        return new ExternalBiometricAuthCheckerInteractorImpl(context, repository, crypto, storage, policy, event);
    }

    @Override
    public ExternalBiometricAuthCheckerInteractorImpl get() {
        return newInstance(contextProvider.get(), repositoryProvider.get(), cryptoProvider.get(), storageProvider.get(), policyProvider.get(), eventProvider.get());
    }
}
