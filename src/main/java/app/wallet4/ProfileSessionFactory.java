/*
 * Produces WalletPreconditionsUseCase objects for Dagger. create stores three providers, and each
 * get resolves them and passes device repository, wallet repository and feature repository, in
 * that order, through newInstance to the use case's constructor.
 */
package app.wallet4;

import dagger.internal.Factory;

import app.device3.DeviceRepository;
import app.feature3.FeatureRepository;

import javax.inject.Provider;

public final class ProfileSessionFactory implements Factory<WalletPreconditionsUseCase> {
    public final Provider<DeviceRepository> clientProvider;
    /**
     * The WalletRepository provider sits between the device and feature providers, matching the
     * constructor's middle parameter.
     */
    public final Provider<WalletRepository> cacheProvider;
    public final Provider<FeatureRepository> accountStore;

    public ProfileSessionFactory(Provider<DeviceRepository> provider, Provider<WalletRepository> provider2, Provider<FeatureRepository> provider3) {
        this.clientProvider = provider;
        this.cacheProvider = provider2;
        this.accountStore = provider3;
    }

    @Override
    public WalletPreconditionsUseCase get() {
        // All three providers are asked again on each call, and a new use case results every time.
        return newInstance(this.clientProvider.get(), this.cacheProvider.get(), this.accountStore.get());
    }

    public static ProfileSessionFactory create(Provider<DeviceRepository> provider, Provider<WalletRepository> provider2, Provider<FeatureRepository> provider3) {
        return new ProfileSessionFactory(provider, provider2, provider3);
    }

    /**
     * All three parameter types differ, so an argument-order mistake here fails to compile.
     */
    public static WalletPreconditionsUseCase newInstance(DeviceRepository deviceRepository, WalletRepository walletRepository, FeatureRepository featureRepository) {
        return new WalletPreconditionsUseCase(deviceRepository, walletRepository, featureRepository);
    }
}
