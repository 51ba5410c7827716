package app.navigation3;

import a40.d_2;

import com.belleto.mobile.business.biometric.pin.onboarding.intro.BriveVexIntroInteractorImpl;

/**
 * Produces a new BriveVexIntroInteractorImpl on each get() call, handing it the navigation
 * listener read from its source at that time.
 */
public final class BriveVexIntroInteractorFactory implements d_2<BriveVexIntroInteractorImpl> {
    public final f50.a_2<NavigationListener> listenerProvider;

    public BriveVexIntroInteractorFactory(f50.a_2<NavigationListener> listenerProvider) {
        this.listenerProvider = listenerProvider;
    }

    public static BriveVexIntroInteractorFactory create(f50.a_2<NavigationListener> listenerProvider) {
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
