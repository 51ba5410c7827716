/*
 * Builds PrivacyClearData objects for Dagger from a UserPrivacyRepository, a SessionRepository and
 * a StreamProvider of Completable. create and the constructor only store the providers. get()
 * takes one value from each and passes them, in that order, to assemble, which calls the
 * PrivacyClearData constructor.
 */
package factory.session;

import app.router.StreamProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import privacy.UserPrivacyRepository;
import io.reactivex.Completable;

public final class ViewModelFactory implements Factory<PrivacyClearData> {
    /**
     * Declared first, but it is the third constructor parameter and supplies the third argument to
     * assemble.
     */
    public final Provider<StreamProvider<Completable>> busProvider;
    public final Provider<UserPrivacyRepository> serviceProvider;
    public final Provider<SessionRepository> sessionProvider;

    public ViewModelFactory(
            Provider<UserPrivacyRepository> provider,
            Provider<SessionRepository> provider2,
            Provider<StreamProvider<Completable>> provider3
    ) {
        this.serviceProvider = provider;
        this.sessionProvider = provider2;
        this.busProvider = provider3;
    }

    public static ViewModelFactory create(
            Provider<UserPrivacyRepository> provider,
            Provider<SessionRepository> provider2,
            Provider<StreamProvider<Completable>> provider3
    ) {
        return new ViewModelFactory(provider, provider2, provider3);
    }

    public static PrivacyClearData assemble(
            UserPrivacyRepository service,
            SessionRepository session,
            StreamProvider<Completable> bus
    ) {
        return new PrivacyClearData(service, session, bus);
    }

    @Override
    public PrivacyClearData get() {
        // Each call queries all three providers and constructs a new PrivacyClearData. The three
        // argument types differ, so a reordering would not compile.
        return assemble(
                this.serviceProvider.get(),
                this.sessionProvider.get(),
                this.busProvider.get()
        );
    }
}
