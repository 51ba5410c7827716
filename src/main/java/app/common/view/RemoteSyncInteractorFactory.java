/*
 * Dagger factory that builds RemoteSyncInteractorImpl from a PushRepository and a StreamProvider
 * of w_2<RegistrationResult>. The constructor only stores the two providers. Nothing is resolved
 * until get, which pulls one value from each and hands them to newInstance.
 */
package app.common.view;

import dagger.internal.Factory;

import app.factories.search.PushRepository;

import app.router.StreamProvider;

import b40.w_2;

import com.belleto.mobile.business.sync.RemoteSyncInteractorImpl;

import javax.inject.Provider;

import registration.RegistrationResult;

public final class RemoteSyncInteractorFactory implements Factory<RemoteSyncInteractorImpl> {
    public final Provider<PushRepository> pushRepositoryProvider;
    public final Provider<StreamProvider<w_2<RegistrationResult>>> streamProviderProvider;

    public RemoteSyncInteractorFactory(Provider<PushRepository> pushRepositoryProvider, Provider<StreamProvider<w_2<RegistrationResult>>> streamProviderProvider) {
        this.pushRepositoryProvider = pushRepositoryProvider;
        this.streamProviderProvider = streamProviderProvider;
    }

    public static RemoteSyncInteractorFactory create(Provider<PushRepository> pushRepositoryProvider, Provider<StreamProvider<w_2<RegistrationResult>>> streamProviderProvider) {
        return new RemoteSyncInteractorFactory(pushRepositoryProvider, streamProviderProvider);
    }

    /**
     * Runs the constructor directly, so code that already holds both dependencies can build the
     * interactor without providers. The argument order must follow the constructor's.
     */
    public static RemoteSyncInteractorImpl newInstance(PushRepository pushRepository, StreamProvider<w_2<RegistrationResult>> streamProvider) {
        return new RemoteSyncInteractorImpl(pushRepository, streamProvider);
    }

    @Override
    public RemoteSyncInteractorImpl get() {
        // Builds a new interactor on every call, push repository first.
        return newInstance(this.pushRepositoryProvider.get(), this.streamProviderProvider.get());
    }
}
