package app.bootstrap;

import a40.d_2;

import android.app.Application;

import transfer.search.TransferSearchView;

/**
 * Produces a TransferSearchPresenter on each get() call, built from the application and the
 * coordinator.
 */
public final class AppInitializerFactory implements d_2<TransferSearchPresenter> {
    public final f50.a_2<Application> applicationProvider;
    public final f50.a_2<TransferSearchView> coordinatorProvider;

    public AppInitializerFactory(f50.a_2<Application> applicationProvider,
                                 f50.a_2<TransferSearchView> coordinatorProvider) {
        this.applicationProvider = applicationProvider;
        this.coordinatorProvider = coordinatorProvider;
    }

    public static AppInitializerFactory create(f50.a_2<Application> applicationProvider,
                                               f50.a_2<TransferSearchView> coordinatorProvider) {
        return new AppInitializerFactory(applicationProvider, coordinatorProvider);
    }

    public static TransferSearchPresenter newInstance(Application application,
                                                      TransferSearchView coordinator) {
        return new TransferSearchPresenter(application, coordinator);
    }

    @Override
    public TransferSearchPresenter get() {
        // The application is read before the coordinator, and both are fetched again on every
        // call, so this class keeps no value between calls.
        return newInstance(applicationProvider.get(), coordinatorProvider.get());
    }
}
