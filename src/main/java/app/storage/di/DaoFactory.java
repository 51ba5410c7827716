/*
 * Supplies PushRemoteConfigRefresher objects, each wrapping a FirebaseRepository read from
 * databaseProvider. create() wraps the provider, and get() reads it and passes the value to
 * newInstance().
 */
package app.storage.di;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DaoFactory implements Factory<PushRemoteConfigRefresher> {
    public final Provider<FirebaseRepository> databaseProvider;

    public DaoFactory(Provider<FirebaseRepository> provider) {
        this.databaseProvider = provider;
    }

    public static DaoFactory create(Provider<FirebaseRepository> provider) {
        return new DaoFactory(provider);
    }

    public static PushRemoteConfigRefresher newInstance(FirebaseRepository firebaseRepository) {
        return new PushRemoteConfigRefresher(firebaseRepository);
    }

    @Override
    public PushRemoteConfigRefresher get() {
        // Makes a new refresher per call. Whether refreshers share one repository depends on
        // databaseProvider's scope.
        return newInstance(this.databaseProvider.get());
    }
}
