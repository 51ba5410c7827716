package app.bottomsheet;

import a40.d_2;

import f50.a_2;

import restore.RestoreClient;

public final class ClientFactory implements d_2<BottomSheetPresenter> {
    public final a_2<RestoreClient> clientProvider;
    public final a_2<BottomSheetInformation> dependencyProvider;

    public ClientFactory(a_2<RestoreClient> client, a_2<BottomSheetInformation> dependency) {
        this.clientProvider = client;
        this.dependencyProvider = dependency;
    }

    public static ClientFactory create(a_2<RestoreClient> client, a_2<BottomSheetInformation> dependencies) {
        return new ClientFactory(client, dependencies);
    }

    /**
     * Builds the presenter directly, for callers that already hold both values.
     */
    public static BottomSheetPresenter newInstance(RestoreClient client, BottomSheetInformation dependencies) {
        return new BottomSheetPresenter(client, dependencies);
    }

    /**
     * Each call fetches both dependencies again and returns a new presenter. The client is passed
     * first, as the BottomSheetPresenter constructor expects.
     */
    @Override
    public BottomSheetPresenter get() {
        return newInstance(this.clientProvider.get(), this.dependencyProvider.get());
    }
}
