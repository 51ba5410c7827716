/*
 * Builds ForceUpdateInteractorImpl for injection from three providers: a DeviceRepository, a
 * FirebaseAnalyticsTracker and a PluginHost. get draws one value from each in that order, and
 * newInstance forwards them to the interactor constructor. create and the public constructor are
 * interchangeable ways to hold the providers.
 */
package listeners;

import dagger.internal.Factory;

import com.belleto.mobile.business.update.ForceUpdateInteractorImpl;

import app.device3.DeviceRepository;

import app.di.firebase.FirebaseAnalyticsTracker;

import prilaren.PluginHost;

import javax.inject.Provider;

public final class ForceUpdateInteractorFactory implements Factory<ForceUpdateInteractorImpl> {
    /**
     * updateConfigProvider yields the DeviceRepository, updateStoreProvider the analytics tracker
     * and updateVersionProvider the PluginHost.
     */
    public final Provider<DeviceRepository> updateConfigProvider;

    public final Provider<FirebaseAnalyticsTracker> updateStoreProvider;

    public final Provider<PluginHost> updateVersionProvider;

    public ForceUpdateInteractorFactory(Provider<DeviceRepository> updateConfigProvider,
            Provider<FirebaseAnalyticsTracker> updateStoreProvider,
            Provider<PluginHost> updateVersionProvider) {
        this.updateConfigProvider = updateConfigProvider;
        this.updateStoreProvider = updateStoreProvider;
        this.updateVersionProvider = updateVersionProvider;
    }

    @Override public ForceUpdateInteractorImpl get() {
        // No caching happens here: every call returns a new interactor.
        return newInstance(updateConfigProvider.get(), updateStoreProvider.get(), updateVersionProvider.get());
    }

    public static ForceUpdateInteractorFactory create(
            Provider<DeviceRepository> updateConfigProvider,
            Provider<FirebaseAnalyticsTracker> updateStoreProvider,
            Provider<PluginHost> updateVersionProvider) {
        return new ForceUpdateInteractorFactory(updateConfigProvider, updateStoreProvider, updateVersionProvider);
    }

    public static ForceUpdateInteractorImpl newInstance(DeviceRepository updateConfig,
            FirebaseAnalyticsTracker updateStore, PluginHost updateVersion) {
        return new ForceUpdateInteractorImpl(updateConfig, updateStore, updateVersion);
    }
}
