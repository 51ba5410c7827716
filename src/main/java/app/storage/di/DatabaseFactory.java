/*
 * Constructs FirebaseRepository objects from four dependencies: the Android Application, a Moshi
 * instance, a DeviceRepository and a UserPrivacyRepository. create() wraps one provider per
 * dependency. get() reads all four and passes them to newInstance(), which calls the constructor
 * directly.
 */
package app.storage.di;

import dagger.internal.Factory;

import android.app.Application;

import app.device3.DeviceRepository;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import privacy.UserPrivacyRepository;

public final class DatabaseFactory implements Factory<FirebaseRepository> {
    public final Provider<Application> applicationProvider;
    public final Provider<DeviceRepository> configProvider;
    public final Provider<Moshi> mapperProvider;
    public final Provider<UserPrivacyRepository> preferencesProvider;

    /**
     * Parameters arrive as application, Moshi, device, then privacy, while the fields are declared
     * in another order. Assignment follows the parameter types, so mapperProvider holds Moshi and
     * configProvider holds DeviceRepository.
     */
    public DatabaseFactory(Provider<Application> provider, Provider<Moshi> provider2, Provider<DeviceRepository> provider3, Provider<UserPrivacyRepository> provider4) {
        this.applicationProvider = provider;
        this.mapperProvider = provider2;
        this.configProvider = provider3;
        this.preferencesProvider = provider4;
    }

    public static DatabaseFactory create(Provider<Application> provider, Provider<Moshi> provider2, Provider<DeviceRepository> provider3, Provider<UserPrivacyRepository> provider4) {
        return new DatabaseFactory(provider, provider2, provider3, provider4);
    }

    public static FirebaseRepository newInstance(Application application, Moshi moshi, DeviceRepository deviceRepository, UserPrivacyRepository userPrivacyRepository) {
        return new FirebaseRepository(application, moshi, deviceRepository, userPrivacyRepository);
    }

    @Override
    public FirebaseRepository get() {
        // Arguments follow the constructor order: application, Moshi, device, then privacy.
        return newInstance(this.applicationProvider.get(), this.mapperProvider.get(), this.configProvider.get(), this.preferencesProvider.get());
    }
}
