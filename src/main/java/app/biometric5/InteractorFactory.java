/*
 * Creates ExternalBiometricAuthenticationInteractorImpl objects for Dagger. Five providers are
 * stored at construction. get() resolves each of them in turn and passes the results to provide,
 * which calls the interactor constructor with them in the same positions. No instance is kept, so
 * each get() yields a new interactor.
 */
package app.biometric5;

import com.belleto.mobile.business.biometric.authentication.external.ExternalBiometricAuthenticationInteractorImpl;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.device3.LifecycleSource;
import biometric.authentication.BiometricAuthenticationService;
import biometric.authentication.MobileAppIdProvider;
import registration.RegistrationView;
import prilaren.PluginHost;

public final class InteractorFactory implements Factory<ExternalBiometricAuthenticationInteractorImpl> {
    public final Provider<LifecycleSource> contextSource;
    public final Provider<BiometricAuthenticationService> settingsSource;
    public final Provider<RegistrationView> storageSource;
    public final Provider<MobileAppIdProvider> clientSource;
    public final Provider<PluginHost> clockSource;

    public InteractorFactory(Provider<LifecycleSource> provider, Provider<BiometricAuthenticationService> provider2, Provider<RegistrationView> provider3, Provider<MobileAppIdProvider> provider4, Provider<PluginHost> provider5) {
        this.contextSource = provider;
        this.settingsSource = provider2;
        this.storageSource = provider3;
        this.clientSource = provider4;
        this.clockSource = provider5;
    }

    /**
     * Static alternative to the constructor with the same parameter order.
     */
    public static InteractorFactory create(Provider<LifecycleSource> provider, Provider<BiometricAuthenticationService> provider2, Provider<RegistrationView> provider3, Provider<MobileAppIdProvider> provider4, Provider<PluginHost> provider5) {
        return new InteractorFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Usable without providers when the five dependencies are already at hand. All five parameter
     * types differ, so a call with the arguments out of order fails to compile.
     */
    public static ExternalBiometricAuthenticationInteractorImpl provide(LifecycleSource lifecycleSource, BiometricAuthenticationService biometricAuthenticationService, RegistrationView registrationView, MobileAppIdProvider mobileAppIdProvider, PluginHost pluginHost) {
        return new ExternalBiometricAuthenticationInteractorImpl(lifecycleSource, biometricAuthenticationService, registrationView, mobileAppIdProvider, pluginHost);
    }

    @Override
    public ExternalBiometricAuthenticationInteractorImpl get() {
        // Providers are queried in declaration order, from contextSource through clockSource, each
        // once per call.
        return provide(this.contextSource.get(), this.settingsSource.get(), this.storageSource.get(), this.clientSource.get(), this.clockSource.get());
    }
}
