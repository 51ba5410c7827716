package listeners;

import a40.d_2;

import com.belleto.mobile.business.update.ForceUpdateInteractorImpl;

import app.device3.DeviceRepository;

import app.di.firebase.FirebaseAnalyticsTracker;

import prilaren.PluginHost;

import f50.a_2;

/**
 * Supplies ForceUpdateInteractorImpl from three providers, kept as given. Nothing is resolved at
 * construction.
 */
public final class ForceUpdateInteractorFactory implements d_2<ForceUpdateInteractorImpl> {
    public final a_2<DeviceRepository> updateConfigProvider;

    public final a_2<FirebaseAnalyticsTracker> updateStoreProvider;

    public final a_2<PluginHost> updateVersionProvider;

    public ForceUpdateInteractorFactory(a_2<DeviceRepository> updateConfigProvider,
            a_2<FirebaseAnalyticsTracker> updateStoreProvider,
            a_2<PluginHost> updateVersionProvider) {
        this.updateConfigProvider = updateConfigProvider;
        this.updateStoreProvider = updateStoreProvider;
        this.updateVersionProvider = updateVersionProvider;
    }

    @Override public ForceUpdateInteractorImpl get() {
        // Every call resolves each provider again and returns a new interactor. Arguments follow
        // the constructor's order, DeviceRepository first and PluginHost last.
        return newInstance(updateConfigProvider.get(), updateStoreProvider.get(), updateVersionProvider.get());
    }

    public static ForceUpdateInteractorFactory create(
            a_2<DeviceRepository> updateConfigProvider,
            a_2<FirebaseAnalyticsTracker> updateStoreProvider,
            a_2<PluginHost> updateVersionProvider) {
        return new ForceUpdateInteractorFactory(updateConfigProvider, updateStoreProvider, updateVersionProvider);
    }

    public static ForceUpdateInteractorImpl newInstance(DeviceRepository updateConfig,
            FirebaseAnalyticsTracker updateStore, PluginHost updateVersion) {
        return new ForceUpdateInteractorImpl(updateConfig, updateStore, updateVersion);
    }
}
