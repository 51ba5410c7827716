/*
 * Builds BottomSheetPresenter instances for dependency injection from a RestoreClient and a
 * BottomSheetInformation, each held behind its own provider. create only stores the providers; get
 * resolves both and passes them to newInstance, which calls the presenter constructor.
 */
package app.bottomsheet;

import dagger.internal.Factory;

import javax.inject.Provider;

import restore.RestoreClient;

public final class ClientFactory implements Factory<BottomSheetPresenter> {
    public final Provider<RestoreClient> clientProvider;
    public final Provider<BottomSheetInformation> dependencyProvider;

    public ClientFactory(Provider<RestoreClient> client, Provider<BottomSheetInformation> dependency) {
        this.clientProvider = client;
        this.dependencyProvider = dependency;
    }

    public static ClientFactory create(Provider<RestoreClient> client, Provider<BottomSheetInformation> dependencies) {
        return new ClientFactory(client, dependencies);
    }

    public static BottomSheetPresenter newInstance(RestoreClient client, BottomSheetInformation dependencies) {
        return new BottomSheetPresenter(client, dependencies);
    }

    @Override
    public BottomSheetPresenter get() {
        // The client provider is asked first, since Java evaluates arguments left to right.
        return newInstance(this.clientProvider.get(), this.dependencyProvider.get());
    }
}
