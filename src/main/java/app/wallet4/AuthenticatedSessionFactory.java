/*
 * Creates WalletEligibilityUseCase objects for Dagger from three providers. The graph calls create
 * once, and each later get resolves all three and constructs a fresh use case through newInstance.
 */
package app.wallet4;

import dagger.internal.Factory;

import app.device3.DeviceRepository;
import app.feature3.FeatureRepository;
import app.router.StreamProvider;

import io.reactivex.Completable;

import javax.inject.Provider;

public final class AuthenticatedSessionFactory implements Factory<WalletEligibilityUseCase> {
    public final Provider<DeviceRepository> clientProvider;
    public final Provider<FeatureRepository> accountStore;
    /**
     * Provides the StreamProvider of Completable, the use case's third constructor argument.
     */
    public final Provider<StreamProvider<Completable>> eventBus;

    public AuthenticatedSessionFactory(Provider<DeviceRepository> provider, Provider<FeatureRepository> provider2, Provider<StreamProvider<Completable>> provider3) {
        this.clientProvider = provider;
        this.accountStore = provider2;
        this.eventBus = provider3;
    }

    @Override
    public WalletEligibilityUseCase get() {
        // Asks each provider for a value on every call, so repeated calls may or may not share
        // dependencies depending on what the providers return.
        return newInstance(this.clientProvider.get(), this.accountStore.get(), this.eventBus.get());
    }

    public static AuthenticatedSessionFactory create(Provider<DeviceRepository> provider, Provider<FeatureRepository> provider2, Provider<StreamProvider<Completable>> provider3) {
        return new AuthenticatedSessionFactory(provider, provider2, provider3);
    }

    /**
     * Argument order here must match the use case's constructor: device repository, feature
     * repository, stream provider.
     */
    public static WalletEligibilityUseCase newInstance(DeviceRepository deviceRepository, FeatureRepository featureRepository, StreamProvider<Completable> streamProvider) {
        return new WalletEligibilityUseCase(deviceRepository, featureRepository, streamProvider);
    }
}
