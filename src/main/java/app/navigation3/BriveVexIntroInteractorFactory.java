package app.navigation3;

import dagger.internal.Factory;

import com.belleto.mobile.business.biometric.pin.onboarding.intro.BriveVexIntroInteractorImpl;

/**
 * Produces a new BriveVexIntroInteractorImpl on each get() call, handing it the navigation
 * listener read from its source at that time.
 */
public final class BriveVexIntroInteractorFactory implements Factory<BriveVexIntroInteractorImpl> {
    public final javax.inject.Provider<NavigationListener> listenerProvider;

    public BriveVexIntroInteractorFactory(javax.inject.Provider<NavigationListener> listenerProvider) {
        this.listenerProvider = listenerProvider;
    }

    public static BriveVexIntroInteractorFactory create(javax.inject.Provider<NavigationListener> listenerProvider) {
        return new BriveVexIntroInteractorFactory(listenerProvider);
    }

    public static BriveVexIntroInteractorImpl newInstance(NavigationListener listener) {
        return new BriveVexIntroInteractorImpl(listener);
    }

    @Override
    public BriveVexIntroInteractorImpl get() {
        return newInstance(listenerProvider.get());
    }
}
