/*
 * Builds SessionInteractorImpl objects for Dagger from four providers: a SessionRepository, a
 * LifecycleSource, a StreamProvider of Completable and a SessionListenerRegistry. The constructor
 * and create take them in that order. get() fetches one value from each in the same order, and
 * assemble forwards them to the SessionInteractorImpl constructor.
 */
package factory.session;

import app.device3.LifecycleSource;
import app.router.StreamProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Completable;

import com.belleto.mobile.business.authentication.session.SessionInteractorImpl;

public final class SessionInteractorFactory implements Factory<SessionInteractorImpl> {
    /**
     * Fields are declared in a different order from the one they are assigned in. accountProvider
     * supplies the LifecycleSource and stateProvider the SessionListenerRegistry.
     */
    public final Provider<LifecycleSource> accountProvider;
    public final Provider<StreamProvider<Completable>> busProvider;
    public final Provider<SessionListenerRegistry> stateProvider;
    public final Provider<SessionRepository> sessionProvider;

    public SessionInteractorFactory(
            Provider<SessionRepository> provider,
            Provider<LifecycleSource> provider2,
            Provider<StreamProvider<Completable>> provider3,
            Provider<SessionListenerRegistry> provider4
    ) {
        this.sessionProvider = provider;
        this.accountProvider = provider2;
        this.busProvider = provider3;
        this.stateProvider = provider4;
    }

    public static SessionInteractorFactory create(
            Provider<SessionRepository> provider,
            Provider<LifecycleSource> provider2,
            Provider<StreamProvider<Completable>> provider3,
            Provider<SessionListenerRegistry> provider4
    ) {
        return new SessionInteractorFactory(provider, provider2, provider3, provider4);
    }

    public static SessionInteractorImpl assemble(
            SessionRepository session,
            LifecycleSource account,
            StreamProvider<Completable> bus,
            SessionListenerRegistry state
    ) {
        // The four arguments reach the SessionInteractorImpl constructor unchanged and in the
        // order received.
        return new SessionInteractorImpl(session, account, bus, state);
    }

    @Override
    public SessionInteractorImpl get() {
        // Arguments follow assemble's parameter order, not the field declaration order. All four
        // types differ, so a swapped argument fails to compile. Each call constructs a new
        // interactor.
        return assemble(this.sessionProvider.get(), accountProvider.get(), busProvider.get(), stateProvider.get());
    }
}
