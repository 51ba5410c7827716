/*
 * Dagger factory that builds a new ContactPicker from the Application and the PermissionRequester
 * returned by its two providers. Both are resolved on every get(), and the constructor is called
 * directly with no null check.
 */
package app.inject.setup;

import android.app.Application;

import dagger.internal.Factory;

import app.device3.PermissionRequester;

import javax.inject.Provider;

public final class ApplicationDependencyFactory implements Factory<ContactPicker> {
    public final Provider<Application> applicationProvider;
    public final Provider<PermissionRequester> setupProvider;

    /**
     * The first parameter is stored as applicationProvider. The
     * Application-then-PermissionRequester order holds in the constructor, create and
     * provideInstance.
     */
    public ApplicationDependencyFactory(Provider<Application> originalProvider, Provider<PermissionRequester> setupProvider) {
        this.applicationProvider = originalProvider;
        this.setupProvider = setupProvider;
    }

    @Override
    public ContactPicker get() {
        return provideInstance(this.applicationProvider.get(), this.setupProvider.get());
    }

    public static ContactPicker provideInstance(Application original, PermissionRequester setup) {
        return new ContactPicker(original, setup);
    }

    public static ApplicationDependencyFactory create(Provider<Application> original, Provider<PermissionRequester> setup) {
        return new ApplicationDependencyFactory(original, setup);
    }
}
